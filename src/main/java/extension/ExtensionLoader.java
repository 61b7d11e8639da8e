/*
 * Looks up a public constructor by class name and parameter types through reflection, on demand.
 */
package extension;

import java.lang.reflect.Constructor;

public class ExtensionLoader {
	public final String className;
	public final Class<?>[] parameterTypes;

	public ExtensionLoader(String className, Class<?>... parameterTypes) {
		this.className = className;
		this.parameterTypes = parameterTypes;
	}

	public Constructor<?> loadConstructor() throws ReflectiveOperationException {
		// Throws ClassNotFoundException or NoSuchMethodException, both
		// ReflectiveOperationException, when the class or a public constructor with exactly these
		// types is missing.
		return Class.forName(this.className).getConstructor(this.parameterTypes);
	}
}
