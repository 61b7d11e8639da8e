/*
 * Receives either a retrieved Typeface or an integer failure reason.
 */
package fonts;

import android.graphics.Typeface;

public interface FontCallback {
	void onTypefaceRetrieved(Typeface typeface);

	void onTypefaceRequestFailed(int reason);
}
