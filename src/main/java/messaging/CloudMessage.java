/*
 * A Parcelable message that writes its Bundle and then the app version code.
 */
package messaging;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class CloudMessage implements Parcelable {
	public final Bundle message;
	/**
	 * Mutable and 0 until it is set.
	 */
	public int appVersionCode;

	public CloudMessage(Bundle message) {
		this.message = message;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The Bundle comes before the int, so readers must read in that order; writeBundle also
		// accepts null.
		parcel.writeBundle(this.message);
		parcel.writeInt(this.appVersionCode);
	}
}
