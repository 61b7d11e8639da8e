/*
 * Holds one optional consumer for capture errors, which is null until assigned.
 */
package capture;

import java.util.function.Consumer;

public class CaptureListeners {
	public Consumer<CaptureError> errorConsumer;
}
