/*
 * Each method delegates directly to the reader, so the reader's own threading and image limits
 * apply. The acquire methods map a missing Image to null instead of an empty frame, and the
 * listener handle is stored only for callers to read back.
 */
package location;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;
import image.ImageFrame;
import imageimpl.ImageAvailableListener;
import imageimpl.ImageSource;
import java.util.concurrent.Executor;

// An ImageSource over an ImageReader; it also holds a location listener's handle.
public class CallbackHolder implements ImageSource {
	public final ImageReader reader;
	/**
	 * Null until assigned; getHandle returns whatever was set last.
	 */
	public remote.ListenerHandle handle;

	public CallbackHolder(ImageReader reader) {
		this.reader = reader;
	}

	public remote.ListenerHandle getHandle() {
		return this.handle;
	}

	@Override
	public int getImageFormat() {
		return this.reader.getImageFormat();
	}

	@Override
	public void close() {
		this.reader.close();
	}

	@Override
	public void clearOnImageAvailableListener() {
		// Passing null removes the reader's listener.
		this.reader.setOnImageAvailableListener(null, null);
	}

	// The reader calls back on this thread's looper; the listener runs on the executor.
	@Override
	public void setOnImageAvailableListener(ImageAvailableListener listener, Executor executor) {
		// Each reader callback submits one task, and the listener receives this holder rather than
		// the reader, so it acquires frames through the wrapper.
		this.reader.setOnImageAvailableListener(ready -> executor.execute(() -> listener.onImageAvailable(this)), null);
	}

	@Override
	public int getMaxImages() {
		return this.reader.getMaxImages();
	}

	@Override
	public ImageFrame acquireLatestImage() {
		// acquireLatestImage drops older queued images and returns the newest one, or null when
		// none is queued.
		return frame(this.reader.acquireLatestImage());
	}

	@Override
	public ImageFrame acquireNextImage() {
		// Returns the next queued image, or null when none is available.
		return frame(this.reader.acquireNextImage());
	}

	private static ImageFrame frame(Image image) {
		return image == null ? null : new ImageFrame(image);
	}

	@Override
	public int getHeight() {
		return this.reader.getHeight();
	}

	@Override
	public int getWidth() {
		return this.reader.getWidth();
	}

	@Override
	public Surface getSurface() {
		return this.reader.getSurface();
	}
}
