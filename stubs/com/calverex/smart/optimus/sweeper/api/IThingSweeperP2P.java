// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

import com.calverex.smart.sweepe.p2p.callback.SweeperP2PCallback;
import com.calverex.smart.sweepe.p2p.callback.SweeperP2PDataCallback;
import com.calverex.smart.sweepe.p2p.manager.DownloadType;

/** The robot's map-file channel for one device. */
public interface IThingSweeperP2P {
    void connectDeviceByP2P(SweeperP2PCallback callback);

    void startObserverSweeperDataByP2P(DownloadType type, SweeperP2PCallback callback, SweeperP2PDataCallback dataCallback);

    void stopObserverSweeperDataByP2P(SweeperP2PCallback callback);

    void stopReconnect(boolean stop);

    boolean checkP2PActive();

    void onDestroyP2P();
}
