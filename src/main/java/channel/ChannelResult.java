/*
 * Empty marker interface; MethodResult extends it with success, error and notImplemented.
 */
package channel;

public interface ChannelResult {
}
