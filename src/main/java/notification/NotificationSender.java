/*
 * Posts a notification through NotificationManager. On API 26 and later it first creates a
 * default-importance channel when the notification's channel is absent.
 */
package notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationSender {
	public final Context context;

	public NotificationSender(Context context) {
		this.context = context;
	}

	// Creates the notification's channel first where the SDK needs one.
	public void post(String tag, int id, Notification notification) {
		// getSystemService(Class) needs API 23.
		NotificationManager manager = this.context.getSystemService(NotificationManager.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(notification.getChannelId()) == null) {
			// The channel id also serves as the visible channel name, and an existing channel is
			// left as it is.
			manager.createNotificationChannel(new NotificationChannel(notification.getChannelId(), notification.getChannelId(), NotificationManager.IMPORTANCE_DEFAULT));
		}
		// The same tag and id replace an earlier notification instead of adding a second one.
		manager.notify(tag, id, notification);
	}
}
