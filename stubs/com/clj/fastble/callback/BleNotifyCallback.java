// Stands in for FastBle (com.clj.fastble), which no registry serves: no Bluetooth link here, so every operation reports that Bluetooth is not available.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Told whether notifications were turned on, and what they bring. */
public abstract class BleNotifyCallback {
    public abstract void onNotifySuccess();

    public abstract void onNotifyFailure(BleException exception);

    public abstract void onCharacteristicChanged(byte[] data);
}
