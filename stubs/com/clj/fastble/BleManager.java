// Stands in for FastBle (com.clj.fastble), which no registry serves: no Bluetooth link here, so every operation reports that Bluetooth is not available.
package com.clj.fastble;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleNotifyCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.clj.fastble.scan.BleScanRuleConfig;

import java.util.Collections;

/** Bluetooth LE is not available here: scans find nothing and every link fails. */
public class BleManager {
    private static final BleManager INSTANCE = new BleManager();
    private static final String UNAVAILABLE = "Bluetooth LE is not available";

    private BleScanRuleConfig scanRuleConfig = new BleScanRuleConfig();

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void initScanRule(BleScanRuleConfig config) {
        this.scanRuleConfig = config;
    }

    public BleScanRuleConfig getScanRuleConfig() {
        return scanRuleConfig;
    }

    public boolean isSupportBle() {
        return false;
    }

    public boolean isBlueEnable() {
        return false;
    }

    public void enableBluetooth() {
    }

    public void scan(BleScanCallback callback) {
        if (callback != null) {
            callback.onScanStarted(false);
            callback.onScanFinished(Collections.<BleDevice>emptyList());
        }
    }

    public void connect(BleDevice bleDevice, BleGattCallback callback) {
        if (callback != null) {
            callback.onStartConnect();
            callback.onConnectFail(bleDevice, new BleException(BleException.ERROR_CODE_OTHER, UNAVAILABLE));
        }
    }

    public void notify(BleDevice bleDevice, String uuidService, String uuidNotify, BleNotifyCallback callback) {
        if (callback != null) {
            callback.onNotifyFailure(new BleException(BleException.ERROR_CODE_OTHER, UNAVAILABLE));
        }
    }

    public void write(BleDevice bleDevice, String uuidService, String uuidWrite, byte[] data, BleWriteCallback callback) {
        if (callback != null) {
            callback.onWriteFailure(new BleException(BleException.ERROR_CODE_OTHER, UNAVAILABLE));
        }
    }

    public void disconnectAllDevice() {
    }

    public void destroy() {
    }
}
