/*
 * Mutable capture configuration whose tag bundle starts as the shared empty bundle.
 */
package imageimpl;

public class CaptureConfig {
	public TagBundle tagBundle = TagBundle.EMPTY;
}
