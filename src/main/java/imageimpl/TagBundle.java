/*
 * Wraps a map of tags. EMPTY shares one immutable empty map, so a put through it throws
 * UnsupportedOperationException.
 */
package imageimpl;

import java.util.Collections;
import java.util.Map;

public class TagBundle {
	public static final TagBundle EMPTY = new TagBundle(Collections.emptyMap());
	public final Map<String, Object> tags;

	public TagBundle(Map<String, Object> tags) {
		this.tags = tags;
	}
}
