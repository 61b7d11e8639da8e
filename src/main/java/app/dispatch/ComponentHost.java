/*
 * Wraps a Context so callers can launch a plain-text share chooser built from a map's "text" and
 * "subject" entries. It also holds capture listeners that are set from outside.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import java.util.Map;

public class ComponentHost {
	public final Context context;
	public capture.CaptureListeners captureListeners;

	public ComponentHost(Context context) {
		this.context = context;
	}

	// Opens the system share sheet for the map's "text" and "subject".
	public void share(Map arguments) {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// A missing key gives a null extra, and a non-String value makes the cast throw
		// ClassCastException.
		send.putExtra(Intent.EXTRA_TEXT, (String)arguments.get("text"));
		send.putExtra(Intent.EXTRA_SUBJECT, (String)arguments.get("subject"));
		// A null title leaves the chooser with the system's default heading.
		Intent chooser = Intent.createChooser(send, null);
		// Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
		// startActivity throws.
		if (!(this.context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		this.context.startActivity(chooser);
	}
}
