/*
 * Client side of a raw Binder call. obtainParcel gives a data parcel already headed with the
 * interface token, and send transacts that parcel and checks the reply. Callers get the parcel
 * from obtainParcel, write their arguments, then pass it to send, which takes ownership and
 * recycles it.
 */
package binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderProxy {
	public final IBinder remote;
	public final String descriptor;

	public BinderProxy(IBinder remote, String descriptor) {
		this.remote = remote;
		this.descriptor = descriptor;
	}

	public Parcel obtainParcel() {
		Parcel parcel = Parcel.obtain();
		// Written first, so a receiver that enforces the interface token finds it at the start of
		// the data.
		parcel.writeInterfaceToken(this.descriptor);
		return parcel;
	}

	// readException rethrows the exception that the remote side raised.
	public void send(int code, Parcel data) throws RemoteException {
		Parcel reply = Parcel.obtain();
		try {
			// Flag 0 makes the call synchronous, so reply is filled before readException runs.
			this.remote.transact(code, data, reply, 0);
			reply.readException();
		}
		finally {
			// Both parcels are recycled even when transact or readException throws, so the data
			// parcel must not be used after send.
			data.recycle();
			reply.recycle();
		}
	}
}
