/*
 * Receives the id that a lookup produced, as a string.
 */
package lookupcallback;

public interface LookupCallback {
	void onResult(String id);
}
