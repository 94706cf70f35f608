// Stand-in for the device SDK's sweeper kit entry contract.
package com.tuya.smart.optimus.sweeper.api;

public interface ITuyaSweeperKitSdk {
    ITuyaSweeperP2P getSweeperP2PInstance(String devId);
    ITuyaSweeperKit getSweeperInstance();
    ITuyaSweeperFileDownload newFileDownloadInstance(String devId);
}
