/*
 * A Parcelable request-update message: a type code, an optional envelope, binders for the
 * callback, the transport and the status callback, an optional PendingIntent and a key. Nested
 * parcelables use ParcelWriter's presence flag, while the binders use writeStrongBinder, which
 * also accepts null.
 */
package location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class RequestUpdate implements Parcelable {
	public final int type;
	public final RequestEnvelope envelope;
	public final IBinder callback;
	public final IBinder transport;
	public final PendingIntent pendingIntent;
	public final IBinder statusCallback;
	public final String key;

	public RequestUpdate(int type, RequestEnvelope envelope, IBinder callback, IBinder transport, PendingIntent pendingIntent, IBinder statusCallback, String key) {
		this.type = type;
		this.envelope = envelope;
		this.callback = callback;
		this.transport = transport;
		this.pendingIntent = pendingIntent;
		this.statusCallback = statusCallback;
		this.key = key;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.type);
		// For example, a null envelope writes only the int 0, so the callback binder follows right
		// after it.
		ParcelWriter.writeParcelable(parcel, this.envelope);
		parcel.writeStrongBinder(this.callback);
		parcel.writeStrongBinder(this.transport);
		// PendingIntent is Parcelable too, so it takes the same flag-then-body form.
		ParcelWriter.writeParcelable(parcel, this.pendingIntent);
		parcel.writeStrongBinder(this.statusCallback);
		parcel.writeString(this.key);
	}
}
