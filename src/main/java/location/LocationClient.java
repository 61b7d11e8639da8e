/*
 * Builds on the base client with the location service proxy, and keeps a map from listener key to
 * transport along with the feature array given at construction.
 */
package location;

import android.content.Context;
import features.ApiFeature;
import java.util.HashMap;
import java.util.Map;

// The location client: its listener transports by key, and the features the service advertises.
public class LocationClient extends com.google.android.gms.common.internal.f_2 {
	/**
	 * HashMap is not synchronized, and it matches keys by equals and hashCode.
	 */
	public final Map<remote.ListenerKey, ListenerTransport> listeners = new HashMap<>();
	public final ApiFeature[] features;

	public LocationClient(Context context, LocationService service, ApiFeature[] features) {
		super(context, service);
		this.features = features;
	}

	public ApiFeature[] getAvailableFeatures() {
		// Returns the stored array itself, so a caller's change to it shows here.
		return this.features;
	}
}
