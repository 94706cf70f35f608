// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.optimus.sweeper.api;

public interface IThingSweeperKitSdk {
    <R> R getSweeperP2PInstance(String a0);
    <R> R getSweeperInstance();
}
