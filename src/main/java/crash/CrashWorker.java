/*
 * Holds the executor on which EventDispatcher has crash reports sent.
 */
package crash;

import java.util.concurrent.Executor;

public class CrashWorker {
	public final Executor executor;

	public CrashWorker(Executor executor) {
		this.executor = executor;
	}
}
