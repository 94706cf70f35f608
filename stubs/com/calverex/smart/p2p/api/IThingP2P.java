// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.p2p.api;

import com.calverex.smart.p2p.callback.IThingP2PCallback;

public interface IThingP2P {
    void init(String userId);

    String connect(String devId, int mode, int timeoutMs, IThingP2PCallback callback);

    void connectBreak(String traceId);

    int disConnect(int handle);

    int activeCheck(int handle);

    void deInit();
}
