/*
 * Adapts a stored image source and a stored listener into an ImageAvailableListener that forwards
 * each notification.
 */
package image;

import imageimpl.ImageAvailableListener;
import imageimpl.ImageSource;

// Kind 4, the only kind, tells the listener that source has an image.
public class ListenerRelay implements ImageAvailableListener {
	public final int kind;
	public final Object source;
	public final Object listener;

	public ListenerRelay(int kind, Object source, Object listener) {
		this.kind = kind;
		this.source = source;
		this.listener = listener;
	}

	/**
	 * The source passed in is ignored and the stored source is forwarded instead, so the listener
	 * always sees the source this relay was built with.
	 */
	@Override
	public void onImageAvailable(ImageSource ignored) {
		((ImageAvailableListener)this.listener).onImageAvailable((ImageSource)this.source);
	}
}
