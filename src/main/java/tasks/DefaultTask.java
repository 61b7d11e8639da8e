/*
 * A one-shot task. finish records a result or a failure under the lock, then runs the queued
 * actions. whenDone either queues an action or runs it at once. continueOnSuccess chains a step
 * onto a fresh TaskSource, whose task mirrors the task the step returns.
 */
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

// Completes once, with a result or a failure; later completions are ignored.
public class DefaultTask implements TaskHandle {
	public boolean complete;
	public Object result;
	public Exception failure;
	private final List<Runnable> waiting = new ArrayList<>();

	void finish(Object value, Exception error) {
		synchronized (this) {
			if (this.complete) return;
			this.complete = true;
			this.result = value;
			this.failure = error;
		}
		// Runs outside the lock. Only the first finish gets here, and whenDone stops queueing once
		// complete is set, so the list no longer changes while it is iterated.
		for (Runnable action : this.waiting) action.run();
	}

	// Runs the action once this task completes: at once when it has.
	public void whenDone(Runnable action) {
		synchronized (this) {
			if (!this.complete) {
				this.waiting.add(action);
				return;
			}
		}
		action.run();
	}

	@Override
	public DefaultTask continueOnSuccess(Executor executor, SuccessStep step) {
		TaskSource next = new TaskSource();
		this.whenDone(() -> {
			if (this.failure != null) {
				next.fail(this.failure);
				return;
			}
			executor.execute(() -> {
				try {
					// A step that throws, or returns a task that is not a DefaultTask (a
					// ClassCastException), fails next.
					DefaultTask task = (DefaultTask)step.then(this.result);
					task.whenDone(() -> next.task.finish(task.result, task.failure));
				}
				catch (Exception exception) {
					next.fail(exception);
				}
			});
		});
		return next.task;
	}
}
