// Stand-in for the device SDK class ITuyaSweeperNameUpdateCallback (skeleton)
package com.tuya.smart.android.sweeper;

public class ITuyaSweeperNameUpdateCallback {
}
