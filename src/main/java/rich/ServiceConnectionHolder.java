package rich;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Hands the binder of a bound service to the thread that waits in getBinder.
 */
public class ServiceConnectionHolder implements ServiceConnection {
    public static final long WAIT_MS = 3000;
    private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binderQueue.offer(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /** Waits up to WAIT_MS for the connection; null when the service did not connect in time. */
    public IBinder getBinder() throws InterruptedException {
        return binderQueue.poll(WAIT_MS, TimeUnit.MILLISECONDS);
    }
}
