/*
 * Mutable request record holding an id, a tag key and a list of stage ids.
 */
package capture;

import java.util.List;

public class CaptureRequest {
	public int requestId;
	public String tagKey;
	public List<Integer> stageIds;
}
