/*
 * Binder IPC interface with a single call, send, which takes a Bundle and returns an int.
 * Stub.asInterface hands back the local implementation when the binder belongs to this process.
 * Otherwise it wraps the binder in a Proxy, which writes the call into a Parcel, sends it and
 * reads the reply.
 */
package receiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IReceiverService extends IInterface {

	public abstract int send(Bundle paramBundle) throws RemoteException;

	public static abstract class Stub extends Binder implements IReceiverService {

		public static IReceiverService asInterface(IBinder paramIBinder) {
			if (paramIBinder == null)
				return null;
			// A non-null result means the object lives in this process, so calls skip marshalling.
			IInterface localIInterface = paramIBinder.queryLocalInterface("com.facebook.ppml.receiver.IReceiverService");
			if ((localIInterface != null) && ((localIInterface instanceof IReceiverService)))
				return (IReceiverService) localIInterface;
			Proxy proxy = new Proxy();
			proxy.remote = paramIBinder;
			return proxy;
		}

		public static final class Proxy implements IReceiverService {
			
			public IBinder remote;

			@Override
			public final IBinder asBinder() {
				return remote;
			}

			@Override
			public final int send(Bundle paramBundle) throws RemoteException {
				Parcel localParcel1 = Parcel.obtain();
				Parcel localParcel2 = Parcel.obtain();
				int i;
				try {
					// The receiving side checks this token before handling the call.
					localParcel1.writeInterfaceToken("com.facebook.ppml.receiver.IReceiverService");
					// 1 marks the Bundle as present before it is flattened.
					localParcel1.writeInt(1);
					paramBundle.writeToParcel(localParcel1, 0);
					// Code 1 selects send. Flag 0 makes the call block until the reply arrives.
					remote.transact(1, localParcel1, localParcel2, 0);
					// Rethrows any exception the remote side reported, before the result is read.
					localParcel2.readException();
					i = localParcel2.readInt();
				} finally {
					localParcel2.recycle();
					localParcel1.recycle();
				}
				return i;
			}
		}
	}
}
