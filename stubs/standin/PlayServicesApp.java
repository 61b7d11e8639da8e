// Stand-in for the Play services app: one Binder that answers the cloud messaging call (code 1)
// and the location update calls (codes 88 and 59), reading each parcel in the order it is written.
package standin;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import com.google.android.gms.common.api.i;
import com.google.android.gms.location.LocationRequest;
import java.util.HashMap;
import java.util.Map;

public class PlayServicesApp extends Binder {
	// The listener transports it was handed, under their key strings.
	public final Map<String, IBinder> listeners = new HashMap<>();

	@Override
	protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		Parcel answer = Parcel.obtain();
		IBinder callback;
		if (code == 1) {
			data.enforceInterface("com.google.android.gms.cloudmessaging.internal.ICloudMessagingService");
			callback = data.readStrongBinder();
			data.readInt();
			Bundle message = new Bundle(data.readBundle());
			message.putInt("appVersionCode", data.readInt());
			data.readInt();
			i.CREATOR.createFromParcel(data);
			answer.writeBundle(message);
		} else {
			data.enforceInterface(location.LocationService.DESCRIPTOR);
			data.readInt();
			data.readInt();
			IBinder transport;
			String key;
			if (code == 88) {
				data.readStrongBinder();
				transport = data.readStrongBinder();
				data.readStrongBinder();
				key = data.readString();
				data.readInt();
				LocationRequest.CREATOR.createFromParcel(data);
				callback = data.readStrongBinder();
			} else {
				data.readInt();
				data.readInt();
				LocationRequest.CREATOR.createFromParcel(data);
				data.readString();
				for (int flag = 0; flag < 4; flag++) data.readBoolean();
				data.readLong();
				data.readStrongBinder();
				transport = data.readStrongBinder();
				data.readInt();
				callback = data.readStrongBinder();
				key = data.readString();
			}
			this.listeners.put(key, transport);
			answer.writeInt(0);
		}
		callback.transact(1, answer, null, FLAG_ONEWAY);
		answer.recycle();
		reply.writeNoException();
		return true;
	}
}
