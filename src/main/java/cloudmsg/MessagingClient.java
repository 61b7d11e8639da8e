/*
 * Constructs the base client from a context and the messaging service proxy, and adds nothing of
 * its own.
 */
package cloudmsg;

import android.content.Context;

public class MessagingClient extends com.google.android.gms.common.internal.f_2 {
	public MessagingClient(Context context, MessagingService service) {
		super(context, service);
	}
}
