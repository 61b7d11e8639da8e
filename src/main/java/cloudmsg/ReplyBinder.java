/*
 * A Binder that turns each incoming transaction into a completed task by reading a Bundle from the
 * data parcel.
 */
package cloudmsg;

import android.os.Binder;
import android.os.Parcel;
import tasks.TaskSource;

// Resolves the source with the Bundle that the service answers.
public class ReplyBinder extends Binder {
	public final MessagingRpc rpc;
	public final TaskSource source;

	public ReplyBinder(MessagingRpc rpc, TaskSource source) {
		this.rpc = rpc;
		this.source = source;
	}

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
		// readBundle gives null when the sender wrote a null bundle, so the source can resolve
		// with null.
		this.source.resolve(data.readBundle());
		// Returning true reports the transaction as handled.
		return true;
	}
}
