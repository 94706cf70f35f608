// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.connect.response;

/** Told how an MTU request went, and the MTU granted. */
public interface BleMtuResponse {
    void onResponse(int code, Integer data);
}
