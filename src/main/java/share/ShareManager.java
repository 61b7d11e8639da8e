/*
 * Holds whether a share was answered and the method result still waiting for an answer.
 */
package share;

import java.util.concurrent.atomic.AtomicBoolean;

public class ShareManager {
	public final AtomicBoolean isCalledBack = new AtomicBoolean();
	public plugin.MethodResult callback;
}
