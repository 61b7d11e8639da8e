/*
 * Called with the image source that has an image ready to acquire.
 */
package imageimpl;

public interface ImageAvailableListener {
	void onImageAvailable(ImageSource source);
}
