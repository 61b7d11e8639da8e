/*
 * Contract for a source of image frames behind a Surface, with listener registration and
 * acquisition of the latest or the next frame; CallbackHolder implements it over an ImageReader.
 */
package imageimpl;

import android.view.Surface;
import image.ImageFrame;
import java.util.concurrent.Executor;

public interface ImageSource {
	int getImageFormat();

	void close();

	void clearOnImageAvailableListener();

	void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor);

	int getMaxImages();

	ImageFrame acquireLatestImage();

	ImageFrame acquireNextImage();

	int getHeight();

	int getWidth();

	Surface getSurface();
}
