// Stand-in for the device cloud SDK's sweeper kit entry (no cloud or device here).
package com.calverex.smart.optimus.sweeper.api;

public interface IThingSweeperKitSdk {
    IThingSweeperKit getSweeperInstance();

    IThingSweeperP2P getSweeperP2PInstance(String devId);

    IThingSweeperFileDownload newFileDownloadInstance(String devId);
}
