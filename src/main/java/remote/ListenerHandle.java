/*
 * Mutable holder of a listener key, which can be replaced after construction.
 */
package remote;

public class ListenerHandle {
	public ListenerKey key;

	public ListenerHandle(ListenerKey key) {
		this.key = key;
	}
}
