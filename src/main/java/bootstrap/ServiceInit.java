/*
 * A final class with no state and no behavior besides one empty static method.
 */
package bootstrap;

public final class ServiceInit {
	// Calling this loads the class; that is all it is for.
	public static void ensureLoaded() {
	}
}
