// Stand-in for the device SDK's sweeper P2P data callback.
package com.tuya.smart.sweepe.p2p.callback;

import com.tuya.smart.sweepe.p2p.bean.SweeperP2PBean;

public interface SweeperP2PDataCallback {
    void receiveData(int type, SweeperP2PBean data);
    void onFailure(int errorCode);
}
