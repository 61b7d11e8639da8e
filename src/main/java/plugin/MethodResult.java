/*
 * Result sink for a channel call: a value, an error with a code, message and details, or
 * notImplemented.
 */
package plugin;

public interface MethodResult extends channel.ChannelResult {
	void success(Object result);

	void error(String code, String message, Object details);

	void notImplemented();
}
