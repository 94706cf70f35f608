// Stand-in for the device SDK's sweeper P2P channel contract.
package com.tuya.smart.optimus.sweeper.api;

public interface ITuyaSweeperP2P {
    void onDestroy();
}
