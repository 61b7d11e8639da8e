// Stand-in for the Play services send options: a j_2 and a flag, as a Parcelable.
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

public class i implements Parcelable {
	public static final Parcelable.Creator<i> CREATOR = new Parcelable.Creator<i>() {
		@Override
		public i createFromParcel(Parcel parcel) {
			return new i(new j_2(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readBoolean()), parcel.readBoolean());
		}

		@Override
		public i[] newArray(int size) {
			return new i[size];
		}
	};
	public j_2 A_3;
	public boolean C;

	public i(j_2 A_3, boolean C) {
		this.A_3 = A_3;
		this.C = C;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeInt(this.A_3.first);
		parcel.writeInt(this.A_3.second);
		parcel.writeInt(this.A_3.third);
		parcel.writeBoolean(this.A_3.flag);
		parcel.writeBoolean(this.C);
	}
}
