// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.connect.response;

/** Told how a read went, and what it read. */
public interface BleReadResponse {
    void onResponse(int code, byte[] data);
}
