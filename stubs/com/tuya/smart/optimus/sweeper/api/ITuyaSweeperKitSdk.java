// Stand-in for the device SDK class ITuyaSweeperKitSdk (skeleton)
package com.tuya.smart.optimus.sweeper.api;

public interface ITuyaSweeperKitSdk {
}
