/*
 * Only the Image is taken from the wrapped frame. Size and info come from the constructor and are
 * returned unchanged, so the wrapped frame's own answers are not consulted.
 */
package image;

import android.util.Size;
import imagemeta.ImageInfoHolder;

// The same image, answering size and info from its arguments.
public class WrappedImageFrame extends ImageFrame {
	public final Size size;
	public final ImageInfoHolder info;

	public WrappedImageFrame(ImageFrame frame, Size size, ImageInfoHolder info) {
		super(frame.image);
		this.size = size;
		this.info = info;
	}

	@Override
	public int getWidth() {
		// For example, a 640x480 image wrapped with a Size of 480x640 reports a width of 480.
		return this.size.getWidth();
	}

	@Override
	public int getHeight() {
		return this.size.getHeight();
	}

	@Override
	public ImageInfoHolder getImageInfo() {
		return this.info;
	}
}
