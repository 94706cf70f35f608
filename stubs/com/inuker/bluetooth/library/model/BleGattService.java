// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library.model;


import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** One service of a device and its characteristics. */
public class BleGattService {
    private final UUID uuid;
    private final List<BleGattCharacter> characters = new ArrayList<>();

    public BleGattService(UUID uuid) {
        this.uuid = uuid;
    }

    public UUID getUuid() {
        return uuid;
    }

    public List<BleGattCharacter> getCharacters() {
        return characters;
    }
}
