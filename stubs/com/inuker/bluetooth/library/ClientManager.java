// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library;

/** Holds the one client of the app. */
public final class ClientManager {
    private static final BluetoothClient CLIENT = new BluetoothClient();

    private ClientManager() {
    }

    public static BluetoothClient getClient() {
        return CLIENT;
    }
}
