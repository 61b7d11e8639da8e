/*
 * Collects notification fields for build. build creates a platform Notification.Builder, using the
 * channel id on API 26 and later, and applies the fields. It then merges in the flags gathered
 * through setFlag on a scratch Notification.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;

public class NotificationBuilder {
	// Longer text is cut to this many characters.
	private static final int MAX_LENGTH = 5 * 1024;
	public final Context context;
	public final String channelId;
	/**
	 * build reads only this notification's icon and flags.
	 */
	public final Notification baseNotification = new Notification();
	public int priority;
	public CharSequence title;
	public CharSequence text;
	public PendingIntent contentIntent;
	public int color;

	public NotificationBuilder(Context context, String channelId) {
		this.context = context;
		this.channelId = channelId;
	}

	public static CharSequence limitLength(CharSequence value) {
		// Null passes through, and a 6000-character text is cut to its first 5120 characters.
		return value != null && value.length() > MAX_LENGTH ? value.subSequence(0, MAX_LENGTH) : value;
	}

	public void setFlag(int mask, boolean value) {
		if (value) {
			// Sets the mask's bits and leaves the others unchanged, e.g. a mask of 0x2 turns on
			// only bit 1.
			this.baseNotification.flags |= mask;
		} else {
			// Clears only the bits in mask.
			this.baseNotification.flags &= ~mask;
		}
	}

	public Notification build() {
		// The channel-id constructor exists from API 26 (O); older versions use the context-only
		// constructor, where channelId has no effect.
		Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this.context, this.channelId) : new Notification.Builder(this.context);
		// icon is 0 unless it was set on baseNotification.
		Notification notification = builder.setSmallIcon(this.baseNotification.icon).setContentTitle(this.title).setContentText(this.text).setContentIntent(this.contentIntent).setPriority(this.priority).setColor(this.color).build();
		// OR keeps the flags the builder set itself and adds the flags from setFlag.
		notification.flags |= this.baseNotification.flags;
		return notification;
	}
}
