// Stand-in for the device SDK's sweeper file download contract.
package com.tuya.smart.optimus.sweeper.api;

public interface ITuyaSweeperFileDownload {
    void onDestroy();
}
