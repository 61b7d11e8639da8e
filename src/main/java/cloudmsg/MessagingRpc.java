/*
 * Holds an application Context and hands it out through a getter; ReplyBinder keeps one of these
 * alongside its task source.
 */
package cloudmsg;

import android.content.Context;

public class MessagingRpc {
	public final Context applicationContext;

	public MessagingRpc(Context applicationContext) {
		this.applicationContext = applicationContext;
	}

	public Context getApplicationContext() {
		return this.applicationContext;
	}
}
