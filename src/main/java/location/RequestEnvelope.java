/*
 * A Parcelable wrapper of a LocationRequest with a tag, four booleans and a long expiry, written
 * in the order they are declared.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.location.LocationRequest;

public class RequestEnvelope implements Parcelable {
	public final LocationRequest request;
	public final String tag;
	public final boolean hideFromAppOps;
	public final boolean forceCoarse;
	public final boolean exemptFromThrottle;
	public final boolean bypass;
	public final long expiry;

	public RequestEnvelope(LocationRequest request, String tag, boolean hideFromAppOps, boolean forceCoarse, boolean exemptFromThrottle, boolean bypass, long expiry) {
		this.request = request;
		this.tag = tag;
		this.hideFromAppOps = hideFromAppOps;
		this.forceCoarse = forceCoarse;
		this.exemptFromThrottle = exemptFromThrottle;
		this.bypass = bypass;
		this.expiry = expiry;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// The request goes first behind its presence flag, so a null request still writes one int.
		ParcelWriter.writeParcelable(parcel, this.request);
		// writeString accepts null, so the tag may be absent.
		parcel.writeString(this.tag);
		// Parcel.writeBoolean exists only from API 29.
		parcel.writeBoolean(this.hideFromAppOps);
		parcel.writeBoolean(this.forceCoarse);
		parcel.writeBoolean(this.exemptFromThrottle);
		parcel.writeBoolean(this.bypass);
		parcel.writeLong(this.expiry);
	}
}
