/*
 * Pairs a crash controller with a boolean attachSession, and defines no behavior.
 */
package crash;

public class FatalEventTask {
	public final CrashController controller;
	public final boolean attachSession;

	public FatalEventTask(CrashController controller, boolean attachSession) {
		this.controller = controller;
		this.attachSession = attachSession;
	}
}
