/*
 * Immutable holder of a single int option value.
 */
package pipeline;

public class ClientOptions {
	public final int value;

	public ClientOptions(int value) {
		this.value = value;
	}
}
