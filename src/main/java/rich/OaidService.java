package rich;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The vendor's OAID service: each request is answered later through the given callback binder.
 */
public interface OaidService extends IInterface {
    String DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDService";
    String CALLBACK_DESCRIPTOR = "com.hihonor.cloudservice.oaid.IOAIDCallBack";

    void requestLimitState(IBinder callback) throws RemoteException;

    void requestOaid(IBinder callback) throws RemoteException;
}
