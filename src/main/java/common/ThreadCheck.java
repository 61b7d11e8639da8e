/*
 * Throws IllegalStateException unless it is called on the thread of the main Looper.
 */
package common;

import android.os.Looper;

public final class ThreadCheck {
	public static void checkMainThread() {
		if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
			throw new IllegalStateException("Not in application's main thread");
		}
	}
}
