/*
 * A final class that holds nothing but one empty static method.
 */
package registry;

public final class ClientInit {
	// Calling this loads the class; that is all it is for.
	public static void ensureLoaded() {
	}
}
