// Stand-in for the device SDK class ITuyaSweeperFileDownload (skeleton)
package com.tuya.smart.optimus.sweeper.api;

public class ITuyaSweeperFileDownload {
}
