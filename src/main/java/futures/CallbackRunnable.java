/*
 * A Runnable that delivers a retrieved typeface to a font callback, as the success counterpart of
 * FontFailureTask.
 */
package futures;

import android.graphics.Typeface;

// Kind 1 delivers the typeface in second to the font callback in first.
public class CallbackRunnable implements Runnable {
	public final int kind;
	public final Object first;
	public final Object second;

	public CallbackRunnable(int kind, Object first, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * The casts throw ClassCastException unless first is a FontCallback and second is a Typeface
	 * or null.
	 */
	@Override
	public void run() {
		((fonts.FontCallback)this.first).onTypefaceRetrieved((Typeface)this.second);
	}
}
