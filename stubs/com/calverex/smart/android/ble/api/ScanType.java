// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

/** Which kind of Bluetooth devices a scan looks for. */
public enum ScanType {
    SINGLE
}
