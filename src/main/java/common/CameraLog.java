/*
 * Forwards debug messages to Android's Log.d under the given tag.
 */
package common;

import android.util.Log;

public final class CameraLog {
	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}
}
