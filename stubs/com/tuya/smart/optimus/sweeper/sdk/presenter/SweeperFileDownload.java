// Stand-in for the device SDK's sweeper file download: no device cloud here, so it holds the device id only.
package com.tuya.smart.optimus.sweeper.sdk.presenter;

import com.tuya.smart.optimus.sweeper.api.ITuyaSweeperFileDownload;

public class SweeperFileDownload implements ITuyaSweeperFileDownload {
    private final String devId;

    public SweeperFileDownload(String devId) { this.devId = devId; }

    public String getDevId() { return devId; }

    @Override public void onDestroy() {}
}
