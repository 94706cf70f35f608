// Stand-in for the device SDK's sweeper P2P result callback.
package com.tuya.smart.sweepe.p2p.callback;

public interface SweeperP2PCallback {
    void onSuccess();
    void onFailure(int errorCode);
}
