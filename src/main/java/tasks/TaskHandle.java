/*
 * A chaining contract; the chained task is always a DefaultTask.
 */
package tasks;

import java.util.concurrent.Executor;

public interface TaskHandle {
	// When this task succeeds, runs the step on the executor; the returned task completes as the
	// step's task does. A failure passes through.
	DefaultTask continueOnSuccess(Executor executor, SuccessStep step);
}
