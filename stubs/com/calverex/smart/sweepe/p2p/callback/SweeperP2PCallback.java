// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.callback;

public interface SweeperP2PCallback {
    void onFailure(int a0);
    void onSuccess();
}
