// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

public interface IThingSweeperKitSdk {
    IThingSweeperKit getSweeperInstance();

    IThingSweeperP2P getSweeperP2PInstance(String devId);
}
