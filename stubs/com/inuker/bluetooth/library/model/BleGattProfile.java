// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.model;


import java.util.ArrayList;
import java.util.List;

/** The services a connected device offers. */
public class BleGattProfile {
    private final List<BleGattService> services = new ArrayList<>();

    public List<BleGattService> getServices() {
        return services;
    }
}
