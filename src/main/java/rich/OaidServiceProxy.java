package rich;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the OAID service of another process through its binder.
 */
public class OaidServiceProxy implements OaidService {
    public static final int TRANSACTION_REQUEST_OAID = IBinder.FIRST_CALL_TRANSACTION + 1;
    public static final int TRANSACTION_REQUEST_LIMIT_STATE = IBinder.FIRST_CALL_TRANSACTION + 2;

    private final IBinder remote;

    public OaidServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void requestLimitState(IBinder callback) throws RemoteException {
        call(TRANSACTION_REQUEST_LIMIT_STATE, callback);
    }

    @Override
    public void requestOaid(IBinder callback) throws RemoteException {
        call(TRANSACTION_REQUEST_OAID, callback);
    }

    private void call(int code, IBinder callback) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongBinder(callback);
            remote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }
}
