/*
 * A Parcelable update message for a listener registration, made of a type code, three binders and
 * a string key.
 */
package location;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public class ListenerUpdate implements Parcelable {
	public final int type;
	public final IBinder replaced;
	public final IBinder transport;
	public final IBinder callback;
	public final String key;

	public ListenerUpdate(int type, IBinder replaced, IBinder transport, IBinder callback, String key) {
		this.type = type;
		this.replaced = replaced;
		this.transport = transport;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public int describeContents() {
		// No file descriptors are carried, so the contents flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// Fields are written in this fixed order with no length header, so any reader must consume
		// them in the same order.
		parcel.writeInt(this.type);
		// writeStrongBinder accepts null, so each binder may be absent.
		parcel.writeStrongBinder(this.replaced);
		parcel.writeStrongBinder(this.transport);
		parcel.writeStrongBinder(this.callback);
		parcel.writeString(this.key);
	}
}
