/*
 * The producing side of one DefaultTask; only the first resolve or fail counts.
 */
package tasks;

public class TaskSource {
	public final DefaultTask task = new DefaultTask();

	public void resolve(Object result) {
		this.task.finish(result, null);
	}

	public void fail(Exception failure) {
		this.task.finish(null, failure);
	}
}
