/*
 * Mutable holder of a single aborted flag, which is false until set.
 */
package capture;

public class CaptureBundle {
	public boolean aborted;
}
