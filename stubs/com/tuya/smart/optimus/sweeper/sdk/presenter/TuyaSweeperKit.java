// Stand-in for the device SDK class TuyaSweeperKit (skeleton)
package com.tuya.smart.optimus.sweeper.sdk.presenter;

public class TuyaSweeperKit {
}
