/*
 * Runs one remote call on a client; the tests pass a TaskSource to complete.
 */
package remote;

public interface RemoteInvocation {
	void accept(Object client, Object taskSource);
}
