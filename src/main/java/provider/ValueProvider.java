/*
 * Supplies an untyped value on each call to get.
 */
package provider;

public interface ValueProvider {
	Object get();
}
