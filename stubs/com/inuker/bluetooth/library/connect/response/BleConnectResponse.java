// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.connect.response;


import com.inuker.bluetooth.library.model.BleGattProfile;

/** Told how a connection went, and the services of the device. */
public interface BleConnectResponse {
    void onResponse(int code, BleGattProfile data);
}
