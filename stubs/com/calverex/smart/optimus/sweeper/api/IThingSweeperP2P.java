// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.dorsarel.sweeper.P2pConnectCallback;

public interface IThingSweeperP2P {
    void connectDeviceByP2P(P2pConnectCallback a0);
    void stopReconnect(boolean a0);
    <R> R stopObserverSweeperDataByP2P(SweeperP2PCallback a0);
    void onDestroyP2P();
    boolean checkP2PActive();
    <R> R startObserverSweeperDataByP2P(Object a0, SweeperP2PCallback a1, SweeperP2PDataCallback a2);
    public interface P2pConnectCallback { }
}
