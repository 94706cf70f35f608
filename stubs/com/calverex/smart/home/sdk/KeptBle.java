// Stand-in for the device cloud SDK's Bluetooth scan (no cloud here): it hands on what the phone's
// Bluetooth LE scanner finds.
package com.calverex.smart.home.sdk;

import static com.calverex.smart.home.sdk.KeptUser.post;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.os.Handler;
import android.os.Looper;

import com.calverex.smart.android.ble.api.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.home.sdk.api.IThingBleOperator;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The SDK's Bluetooth operator: a scan runs the phone's LE scanner and hands each device that it
 * finds on, on the main thread, as a ScanDeviceBean: its address (which is also its uuid and mac)
 * and the product id that it advertises as its service data (none when it advertises none). With
 * the repeat filter a device is handed on once a scan. A scan ends at its timeout, at the next
 * scan or at stopLeScan; with Bluetooth off it finds nothing. The name and product id that each
 * device advertises are kept by its uuid: pairing shows that product, and the device tells it when
 * it is paired.
 */
public final class KeptBle implements IThingBleOperator {
    public static final KeptBle INSTANCE = new KeptBle();

    private final Map<String, String[]> found = new HashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable timeout = this::stopLeScan;
    private BluetoothLeScanner scanner;
    private ScanCallback running;

    private KeptBle() { }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void startLeScan(LeScanSetting setting, BleScanResponse response) {
        stopLeScan();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) return;
        Set<String> seen = new HashSet<>();
        running = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                String address = result.getDevice().getAddress();
                if (setting.isRepeatFilter() && !seen.add(address)) return;
                ScanRecord record = result.getScanRecord();
                ScanDeviceBean bean = new ScanDeviceBean();
                bean.setUuid(address);
                bean.setAddress(address);
                bean.setMac(address);
                if (record != null && record.getServiceData() != null && !record.getServiceData().isEmpty()) {
                    bean.setProductId(new String(record.getServiceData().values().iterator().next(), StandardCharsets.UTF_8));
                }
                synchronized (KeptBle.this) {
                    found.put(address, new String[]{record == null ? null : record.getDeviceName(), bean.getProductId()});
                }
                post(() -> response.onResult(bean));
            }
        };
        scanner.startScan(running);
        if (setting.getTimeout() > 0) main.postDelayed(timeout, setting.getTimeout());
    }

    @SuppressLint("MissingPermission")
    @Override
    public synchronized void stopLeScan() {
        main.removeCallbacks(timeout);
        if (running != null) scanner.stopScan(running);
        running = null;
    }

    /** The name (0) and product id (1) that the device of this uuid advertised; nulls for one that no scan found. */
    synchronized String[] found(String uuid) {
        return found.getOrDefault(uuid, new String[2]);
    }
}
