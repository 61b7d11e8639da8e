/*
 * Wraps a platform Image. It forwards the image's size and builds image info from its timestamp,
 * with a null result and the empty tag bundle.
 */
package image;

import android.media.Image;
import frameinfo.FrameInfo;
import imageimpl.TagBundle;
import imagemeta.ImageInfoHolder;

public class ImageFrame {
	public final Image image;

	public ImageFrame(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return this.image.getWidth();
	}

	public int getHeight() {
		return this.image.getHeight();
	}

	public ImageInfoHolder getImageInfo() {
		// A new holder is built on every call, so two calls give two distinct objects.
		return new ImageInfoHolder(new FrameInfo(null, TagBundle.EMPTY, this.image.getTimestamp()));
	}
}
