// Stand-in for the device SDK class ITuyaSweeperP2P (skeleton)
package com.tuya.smart.optimus.sweeper.api;

public class ITuyaSweeperP2P {
}
