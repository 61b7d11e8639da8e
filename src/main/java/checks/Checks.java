/*
 * Static null and equality helpers. checkParameter throws a NullPointerException naming the
 * parameter, checkNotNull throws one without a message, and areEqual compares with null-safe
 * equality.
 */
package checks;

import java.util.Objects;

public final class Checks {
	public static void checkParameter(Object value, String name) {
		if (value == null) {
			throw new NullPointerException("Parameter specified as non-null is null: " + name);
		}
	}

	public static void checkNotNull(Object value) {
		Objects.requireNonNull(value);
	}

	public static boolean areEqual(Object first, Object second) {
		return Objects.equals(first, second);
	}
}
