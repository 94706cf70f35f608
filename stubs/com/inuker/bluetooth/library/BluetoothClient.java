// Stands in for the BluetoothKit BLE library (com.inuker.bluetooth.library), which no registry serves: no Bluetooth link here, so every request fails.
package com.inuker.bluetooth.library;


import com.inuker.bluetooth.library.connect.options.BleConnectOptions;
import com.inuker.bluetooth.library.connect.response.BleConnectResponse;
import com.inuker.bluetooth.library.connect.response.BleMtuResponse;
import com.inuker.bluetooth.library.connect.response.BleNotifyResponse;
import com.inuker.bluetooth.library.connect.response.BleReadResponse;
import com.inuker.bluetooth.library.connect.response.BleWriteResponse;

import java.util.UUID;

/** Bluetooth LE is not available here: no device connects and every request fails. */
public class BluetoothClient {
    /** android.bluetooth.BluetoothProfile.STATE_DISCONNECTED for every address. */
    public int getConnectStatus(String mac) {
        return Constants.STATUS_DEVICE_DISCONNECTED;
    }

    public void connect(String mac, BleConnectOptions options, BleConnectResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED, null);
        }
    }

    public void disconnect(String mac) {
    }

    public void requestMtu(String mac, int mtu, BleMtuResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED, null);
        }
    }

    public void notify(String mac, UUID service, UUID character, BleNotifyResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED);
        }
    }

    public void write(String mac, UUID service, UUID character, byte[] value, BleWriteResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED);
        }
    }

    public void read(String mac, UUID service, UUID character, BleReadResponse response) {
        if (response != null) {
            response.onResponse(Constants.REQUEST_FAILED, null);
        }
    }
}
