// Stand-in for the robot SDK's state of one BLE pairing: the activator, its response, the packet to write, the home and the found characteristics.
package com.dorsarel.ble;

import android.bluetooth.BluetoothGattCharacteristic;

import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;

public class BleActivatorSession implements BleListener {

    public final BleActivator activator;
    public final BleActivatorResponse response;
    public final byte[] payload;
    public final long homeId;
    public BluetoothGattCharacteristic writeCharacteristic;
    public BluetoothGattCharacteristic readCharacteristic;

    public BleActivatorSession(BleActivator activator, BleActivatorResponse response, byte[] payload, long homeId) {
        this.activator = activator;
        this.response = response;
        this.payload = payload;
        this.homeId = homeId;
    }
}
