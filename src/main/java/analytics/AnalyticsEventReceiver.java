/*
 * Callback contract: one call per analytics event, carrying the event name and its parameter
 * Bundle.
 */
package analytics;

import android.os.Bundle;

public interface AnalyticsEventReceiver {
	void onEvent(String name, Bundle params);
}
