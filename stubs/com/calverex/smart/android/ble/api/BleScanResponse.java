// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

/** Receives each device that a Bluetooth scan finds. */
public interface BleScanResponse {
    void onResult(ScanDeviceBean bean);
}
