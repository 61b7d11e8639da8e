/*
 * A checked exception that carries an integer code with its message and cause.
 */
package image;

public class CaptureException extends Exception {
	public final int code;

	public CaptureException(String message, int code, Throwable cause) {
		super(message, cause);
		this.code = code;
	}
}
