/*
 * A BinderProxy bound to the location service's interface descriptor, so every parcel it obtains
 * starts with that token.
 */
package location;

import android.os.IBinder;

public class LocationService extends binder.BinderProxy {
	public static final String DESCRIPTOR = "com.google.android.gms.location.internal.IGoogleLocationManagerService";

	public LocationService(IBinder remote) {
		super(remote, DESCRIPTOR);
	}
}
