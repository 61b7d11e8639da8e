/*
 * Immutable pairing of a retrieved Typeface with an integer status.
 */
package fontrequest;

import android.graphics.Typeface;

public class FontResult {
	public final Typeface typeface;
	public final int status;

	public FontResult(Typeface typeface, int status) {
		this.typeface = typeface;
		this.status = status;
	}
}
