/*
 * Only reorders the constructor arguments for StatusCallback; all of its behavior is inherited.
 */
package location;

// Resolves the source with the registered transport.
public class TaskCallback extends StatusCallback {
	public TaskCallback(tasks.TaskSource source, ListenerTransport transport) {
		super(transport, source);
	}
}
