/*
 * Immutable frame metadata: an untyped result, a tag bundle and a timestamp, read through
 * ImageInfoHolder.
 */
package frameinfo;

public class FrameInfo {
	public final Object result;
	public final imageimpl.TagBundle tagBundle;
	public final long timestamp;

	public FrameInfo(Object result, imageimpl.TagBundle tagBundle, long timestamp) {
		this.result = result;
		this.tagBundle = tagBundle;
		this.timestamp = timestamp;
	}
}
