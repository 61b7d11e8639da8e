/*
 * Immutable pairing of a configuration id with the capture exception raised for it, the type that
 * CaptureListeners' consumer accepts.
 */
package capture;

public class CaptureError {
	public final int configId;
	public final image.CaptureException exception;

	public CaptureError(int configId, image.CaptureException exception) {
		this.configId = configId;
		this.exception = exception;
	}
}
