// Stand-in for the device SDK class SweeperFileDownload (skeleton)
package com.tuya.smart.optimus.sweeper.sdk.presenter;

public class SweeperFileDownload {
}
