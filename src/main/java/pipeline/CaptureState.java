/*
 * Holds the current capture request and a dispatcher; finish clears only the request.
 */
package pipeline;

public class CaptureState {
	public capture.CaptureRequest currentRequest;
	public app.dispatch.TaskDispatcher dispatcher;

	// Ends the current request.
	public void finish() {
		this.currentRequest = null;
	}
}
