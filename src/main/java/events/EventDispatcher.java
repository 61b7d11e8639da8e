/*
 * As an analytics receiver it appends each event to an in-memory list. As a success step it starts
 * sending the crash reports through the controller's coordinator. It then resolves the
 * controller's unsentReports source when sending ends, and returns the send task as the step's
 * result.
 */
package events;

import android.os.Bundle;
import android.util.Pair;
import crash.CrashController;
import java.util.ArrayList;
import java.util.List;

// Keeps the analytics events it receives; kind 11 sends the unsent crash reports.
public class EventDispatcher implements analytics.AnalyticsEventReceiver, tasks.SuccessStep {
	public final int kind;
	public final Object first;
	public final List<Pair<String, Bundle>> events = new ArrayList<>();

	public EventDispatcher(int kind, Object first) {
		this.kind = kind;
		this.first = first;
	}

	@Override
	public void onEvent(String name, Bundle params) {
		// Events build up in arrival order with no limit, in a list that is not synchronized.
		this.events.add(new Pair<>(name, params));
	}

	@Override
	public tasks.TaskHandle then(Object settings) {
		// first must be a TaskDispatcher whose second field holds the CrashController, or the
		// casts throw.
		CrashController controller = (CrashController)((app.dispatch.TaskDispatcher)this.first).second;
		// The server receives a null session id for each report.
		tasks.DefaultTask task = controller.reportingCoordinator.sendReports(controller.worker.executor, null);
		// whenDone runs whether sending succeeded or failed, so waiters on unsentReports are
		// released either way.
		task.whenDone(() -> controller.unsentReports.resolve(null));
		return task;
	}
}
