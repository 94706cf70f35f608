// Stand-in for the device SDK class ITuyaByteDataListener (skeleton)
package com.tuya.smart.android.sweeper;

public class ITuyaByteDataListener {
}
