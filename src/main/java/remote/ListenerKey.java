/*
 * Keys a listener by object and type; toKeyString gives, for example, LocationCallback@42.
 */
package remote;

// Equal for the same listener and type.
public record ListenerKey(Object listener, String type) {
	public String toKeyString() {
		return this.type + "@" + this.listener.hashCode();
	}
}
