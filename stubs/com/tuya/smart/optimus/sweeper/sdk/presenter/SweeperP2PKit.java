// Stand-in for the device SDK's sweeper P2P channel: no camera P2P here, so it holds the device id only.
package com.tuya.smart.optimus.sweeper.sdk.presenter;

import android.content.Context;

import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperP2P;

public class SweeperP2PKit implements ITuyaSweeperP2P {
    private final String devId;

    public SweeperP2PKit(String devId, Context context) { this.devId = devId; }

    public String getDevId() { return devId; }

    @Override public void onDestroy() {}
}
