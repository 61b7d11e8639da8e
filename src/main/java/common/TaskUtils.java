/*
 * Task helpers built on TaskSource. completed returns a task that is already resolved with a
 * value, and whenAll joins a list of tasks into one task with a null result.
 */
package common;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import tasks.DefaultTask;
import tasks.TaskHandle;
import tasks.TaskSource;

public final class TaskUtils {
	public static DefaultTask completed(Object result) {
		TaskSource source = new TaskSource();
		source.resolve(result);
		return source.task;
	}

	// Succeeds when all the tasks have succeeded, and fails with the first failure.
	public static DefaultTask whenAll(List<TaskHandle> tasks) {
		TaskSource source = new TaskSource();
		// Counts the tasks that have not yet succeeded; each success lowers it by one.
		AtomicInteger left = new AtomicInteger(tasks.size());
		for (TaskHandle handle : tasks) {
			// Each handle must be a DefaultTask, or the cast throws ClassCastException.
			DefaultTask task = (DefaultTask)handle;
			task.whenDone(() -> {
				if (task.failure != null) {
					source.fail(task.failure);
				} else if (left.decrementAndGet() == 0) {
					source.resolve(null);
				}
			});
		}
		return source.task;
	}
}
