/*
 * Plain mutable pairing of a component host with a capture state; both fields start null.
 */
package capture;

public class CaptureCallbacks {
	public app.dispatch.ComponentHost host;
	public pipeline.CaptureState session;
}
