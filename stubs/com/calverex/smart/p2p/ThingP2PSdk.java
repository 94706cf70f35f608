// Stand-in for the device cloud SDK's P2P link to a robot (no robot here): a session opens to each
// device that the cloud keeps, and stays open until it is closed.
package com.calverex.smart.p2p;

import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.p2p.callback.IThingP2PCallback;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** Sessions numbered from 1; a device that the cloud doesn't keep is answered with no session. */
public final class ThingP2PSdk {
    public static final int ERROR_NO_DEVICE_LINK = -3;

    private static final IThingP2P P2P = new IThingP2P() {
        private final Set<Integer> open = new HashSet<>();
        private int lastSession;

        @Override public void init(String userId) { }

        @Override
        public String connect(String devId, int mode, int timeoutMs, IThingP2PCallback callback) {
            int session = ERROR_NO_DEVICE_LINK;
            if (ThingHomeSdk.getDataInstance().getDeviceBean(devId) != null) {
                synchronized (open) {
                    session = ++lastSession;
                    open.add(session);
                }
            }
            int answer = session;
            if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
            return UUID.randomUUID().toString();
        }

        @Override public void connectBreak(String traceId) { }

        @Override public int disConnect(int handle) {
            synchronized (open) {
                open.remove(handle);
            }
            return 0;
        }

        @Override public int activeCheck(int handle) {
            synchronized (open) {
                return open.contains(handle) ? 0 : ERROR_NO_DEVICE_LINK;
            }
        }

        @Override public void deInit() { }
    };

    private ThingP2PSdk() { }

    public static IThingP2P getP2P() { return P2P; }
}
