/*
 * Writes a parcelable that may be null behind an int presence flag; RequestEnvelope and
 * RequestUpdate use this form for nested values.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelWriter {
	// 1 then the parcelable; 0 for null.
	public static void writeParcelable(Parcel parcel, Parcelable value) {
		if (value == null) {
			parcel.writeInt(0);
			return;
		}
		parcel.writeInt(1);
		value.writeToParcel(parcel, 0);
	}
}
