/*
 * Holds the remote service's IBinder, which is set once at construction.
 */
package cloudmsg;

import android.os.IBinder;

public class MessagingService {
	public final IBinder remoteBinder;

	public MessagingService(IBinder remoteBinder) {
		this.remoteBinder = remoteBinder;
	}
}
