/*
 * A Runnable that reports a font request failure, with its stored reason code, to the callback, so
 * the report can be posted to another thread.
 */
package fontrequest;

public class FontFailureTask implements Runnable {
	public final fonts.FontCallback callback;
	public final int reason;

	public FontFailureTask(fonts.FontCallback callback, int reason) {
		this.callback = callback;
		this.reason = reason;
	}

	@Override
	public void run() {
		this.callback.onTypefaceRequestFailed(this.reason);
	}
}
