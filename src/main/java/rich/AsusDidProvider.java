/*
 * Fetches a device ID string from a vendor service over a raw Binder call, blocking the caller
 * until it finishes. getDid binds with an explicit intent, then waits on binderQueue for the
 * binder that onServiceConnected offers. It sends transaction code 3 with an interface token,
 * reads one string from the reply, and unbinds. It returns an empty string when binding fails or
 * no binder arrives within 3000 ms.
 */
package rich;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Parcel;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class AsusDidProvider extends DidProvider {
    public final Context context;
    /**
     * A single slot hands the binder from the connection callback to the thread waiting in getDid.
     */
    public final LinkedBlockingQueue binderQueue = new LinkedBlockingQueue(1);
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            try {
                // If the slot is still full because an earlier binder was never taken, this waits
                // up to 3000 ms and then drops the new binder without notice.
                AsusDidProvider.this.binderQueue.offer(iBinder, 3000, TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }
    };

    public AsusDidProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getDid() {
        IBinder iBinder;
        Intent intent = new Intent();
        intent.setAction("com.asus.msa.action.ACCESS_DID");
        intent.setComponent(new ComponentName("com.asus.msa.SupplementaryDID", "com.asus.msa.SupplementaryDID.SupplementaryDIDService"));
        String str = "";
        // Flag 1 is Context.BIND_AUTO_CREATE. Connection callbacks arrive on the main thread, so
        // calling getDid from the main thread makes the poll below time out.
        if (this.context.bindService(intent, this.connection, 1)) {
            try {
                iBinder = (IBinder) this.binderQueue.poll(3000, TimeUnit.MILLISECONDS);
            } catch (Exception ignored) {
                this.context.unbindService(this.connection);
                return str;
            }
            // A null binder means the 3000 ms wait ran out. The service is unbound before
            // returning so the binding does not leak.
            if (iBinder == null) {
                this.context.unbindService(this.connection);
                return str;
            }
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.asus.msa.SupplementaryDID.IDidAidlInterface");
                iBinder.transact(3, data, reply, 0);
                // This rethrows any exception the remote side wrote. The catch below then keeps
                // str empty, though readString may still return null on success.
                reply.readException();
                str = reply.readString();
            } catch (Throwable ignored) {
            }
            // Any Throwable from the transaction is caught above, so both parcels are recycled and
            // the service unbound on every path that got a binder.
            data.recycle();
            reply.recycle();
            this.context.unbindService(this.connection);
        }
        return str;
    }
}
