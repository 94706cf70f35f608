// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.bluetooth;

import android.bluetooth.BluetoothDevice;

/** The BLE devices found by scanning; there is no BLE stack here, so none are found. */
public class BluetoothDeviceManager {
    private static final BluetoothDeviceManager INSTANCE = new BluetoothDeviceManager();

    public static BluetoothDeviceManager getInstance() {
        return INSTANCE;
    }

    public BluetoothDevice getDeviceByUuid(String uuid) {
        return null;
    }
}
