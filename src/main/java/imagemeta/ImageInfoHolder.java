/*
 * Holds frame metadata and exposes its timestamp; a null frameInfo makes getTimestamp throw.
 */
package imagemeta;

public class ImageInfoHolder {
	public final frameinfo.FrameInfo frameInfo;

	public ImageInfoHolder(frameinfo.FrameInfo frameInfo) {
		this.frameInfo = frameInfo;
	}

	public long getTimestamp() {
		return this.frameInfo.timestamp;
	}
}
