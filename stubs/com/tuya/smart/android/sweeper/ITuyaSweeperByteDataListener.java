// Stand-in for the device SDK class ITuyaSweeperByteDataListener (skeleton)
package com.tuya.smart.android.sweeper;

public class ITuyaSweeperByteDataListener {
}
