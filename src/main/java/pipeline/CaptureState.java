package pipeline;

public class CaptureState {
	public Object currentRequest;
	public Object dispatcher;

	// Ends the current request.
	public void finish() {
		this.currentRequest = null;
	}
}
