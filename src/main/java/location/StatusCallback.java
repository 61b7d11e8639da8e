/*
 * A Binder that completes a task source from the single int status it reads from an incoming
 * transaction; the success result is fixed at construction.
 */
package location;

import android.os.Binder;
import android.os.Parcel;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import tasks.TaskSource;

// Status 0 resolves the source with result; any other status fails it.
public class StatusCallback extends Binder {
	public final Object result;
	public final TaskSource source;

	public StatusCallback(Object result, TaskSource source) {
		this.result = result;
		this.source = source;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		// Only the first int of the data parcel is read.
		int status = data.readInt();
		if (status == 0) {
			this.source.resolve(this.result);
		} else {
			// The raw code is wrapped in Status and ApiException, e.g. status 8 fails the task
			// with an ApiException carrying status code 8.
			this.source.fail(new ApiException(new Status(status)));
		}
		// Returning true marks the call as handled.
		return true;
	}
}
