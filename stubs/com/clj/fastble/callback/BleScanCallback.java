// Stands in for FastBle (com.clj.fastble), which no registry serves: no Bluetooth link here, so every operation reports that Bluetooth is not available.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;

import java.util.List;

/** Told when a scan starts, what it sees and what it found. */
public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    public void onLeScan(BleDevice bleDevice) {
    }

    public abstract void onScanning(BleDevice bleDevice);

    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
