// Stand-in for the device SDK class ITuyaSweeperDataListener (skeleton)
package com.tuya.smart.android.sweeper;

public class ITuyaSweeperDataListener {
}
