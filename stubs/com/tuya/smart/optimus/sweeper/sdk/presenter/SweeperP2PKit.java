// Stand-in for the device SDK class SweeperP2PKit (skeleton)
package com.tuya.smart.optimus.sweeper.sdk.presenter;

public class SweeperP2PKit {
}
