// Stands in for FastBle (com.clj.fastble), which no registry serves: no Bluetooth link here, so every operation reports that Bluetooth is not available.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

/** Told how a write went. */
public abstract class BleWriteCallback {
    public abstract void onWriteSuccess(int current, int total, byte[] justWrite);

    public abstract void onWriteFailure(BleException exception);
}
