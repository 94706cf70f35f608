// Stand-in for the device SDK class ITuyaDelHistoryCallback (skeleton)
package com.tuya.smart.android.sweeper;

public class ITuyaDelHistoryCallback {
}
