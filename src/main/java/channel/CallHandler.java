/*
 * Receives a channel call and answers it through the given result object.
 */
package channel;

public interface CallHandler {
	void onMethodCall(ChannelCall call, ChannelResult result);
}
