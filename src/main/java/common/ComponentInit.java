/*
 * A final class whose sole member is an empty static method.
 */
package common;

public final class ComponentInit {
	// Calling this loads the class; that is all it is for.
	public static void ensureLoaded() {
	}
}
