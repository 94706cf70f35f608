// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2p;

import com.calverex.smart.p2p.api.IThingP2P;
import com.calverex.smart.p2p.callback.IThingP2PCallback;

import java.util.UUID;

/** No device link here: each connection fails through its callback. */
public final class ThingP2PSdk {
    public static final int ERROR_NO_DEVICE_LINK = -3;

    private static final IThingP2P P2P = new IThingP2P() {
        @Override public void init(String userId) { }

        @Override
        public String connect(String devId, int mode, int timeoutMs, IThingP2PCallback callback) {
            if (callback != null) callback.onResult(ERROR_NO_DEVICE_LINK);
            return UUID.randomUUID().toString();
        }

        @Override public void connectBreak(String traceId) { }
        @Override public int disConnect(int handle) { return 0; }
        @Override public int activeCheck(int handle) { return ERROR_NO_DEVICE_LINK; }
        @Override public void deInit() { }
    };

    private ThingP2PSdk() { }

    public static IThingP2P getP2P() { return P2P; }
}
