// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sweepe.p2p.callback;

import com.calverex.smart.sweepe.p2p.bean.SweeperP2PBean;

public interface SweeperP2PDataCallback {
    void onFailure(int a0);
    void receiveData(int a0, SweeperP2PBean a1);
}
