// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.connect.response;

/** Told the result code of a request. */
public interface BleResponse {
    void onResponse(int code);
}
