package rich;

import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Parcel;

import java.util.concurrent.CountDownLatch;

/**
 * Collects the answers of the vendor's OAID service into info. The latch opens when the id has
 * come; the limit state is asked for first, so it is in by then.
 */
public class AdvertisingIdFetcher {
    public static final String SERVICE_ACTION = "com.hihonor.id.HnOaIdService";
    public static final String SERVICE_PACKAGE = "com.hihonor.id";

    public Context context;
    public volatile AdvertisingIdInfo info;
    public final CountDownLatch latch = new CountDownLatch(1);

    /** Answer: a status int (0 is success), then whether ad tracking is limited. */
    public final Binder limitStateCallback = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != FIRST_CALL_TRANSACTION) {
                return false;
            }
            data.enforceInterface(OaidService.CALLBACK_DESCRIPTOR);
            AdvertisingIdInfo current = info;
            if (data.readInt() == 0 && current != null) {
                current.limitAdTrackingEnabled = data.readInt() != 0;
            }
            return true;
        }
    };

    /** Answer: a status int (0 is success), then the id. */
    public final Binder oaidCallback = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code != FIRST_CALL_TRANSACTION) {
                return false;
            }
            data.enforceInterface(OaidService.CALLBACK_DESCRIPTOR);
            AdvertisingIdInfo current = info;
            if (data.readInt() == 0 && current != null) {
                current.id = data.readString();
            }
            latch.countDown();
            return true;
        }
    };

    public boolean isServiceAvailable(Context context) {
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        return !context.getPackageManager().queryIntentServices(intent, 0).isEmpty();
    }

    /** Lets go of the context once the service is unbound; info stays for the caller. */
    public void release() {
        context = null;
    }
}
