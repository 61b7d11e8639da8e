/*
 * Records analytics events as strings in an unbounded list, in arrival order.
 */
package plugin;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

// Keeps each analytics event as a breadcrumb.
public class BreadcrumbReceiver implements analytics.AnalyticsEventReceiver {
	public final List<String> breadcrumbs = new ArrayList<>();

	@Override
	public void onEvent(String name, Bundle params) {
		// Joins the name and the Bundle's string form with a space, and writes "null" for a null
		// params.
		this.breadcrumbs.add(name + " " + params);
	}
}
