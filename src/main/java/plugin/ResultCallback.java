/*
 * Receives either a result object or the Exception raised in its place.
 */
package plugin;

public interface ResultCallback {
	void onSuccess(Object result);

	void onError(Exception exception);
}
