/*
 * Runs Bluetooth LE scans and keeps every device seen in one map keyed by hardware address. The
 * listener is told about an address only the first time it appears. startScan clears the map and
 * reports status 11. It then starts the platform LE scanner on a pooled thread, using lazily built
 * settings and callback, and schedules stopScan on a main-looper handler after the given duration.
 * stopScan halts the scanner, reports 12 and drops pending handler messages. The scan callbacks
 * build a BleDevice on the scanner's thread and post the map update to MainHandler.mainHandler.
 * Status codes reach the listener only through notifyStatus.
 */
package com.dorsarel.connectivity;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dorsarel.ble.BleScanListener;
import com.dorsarel.executor.CachedExecutor;
import com.dorsarel.lib.livi.sdk.ble.BleDevice;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;
import com.dorsarel.log.Logger2;
import com.dorsarel.util.MainHandler;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("deprecation")
public class BleScanner {

    /**
     * Builds a receiver that maps adapter and discovery broadcasts to notifyStatus codes and
     * merges classic discovery results into devices. The receiver lives only in a local variable,
     * and the context argument is not stored.
     */
    public BleScanner(Context context) {
        //接收并处理搜索结果的BroadcastReceiver，此处未注册
        BroadcastReceiver mReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // A switch on a String throws NullPointerException if the intent carries no
                // action.
                switch (action) {
                    case BluetoothAdapter.ACTION_SCAN_MODE_CHANGED: {
                        Logger2.logInfo("BluetoothAdapter.ACTION_SCAN_MODE_CHANGED");
                        // Of the codes this receiver sends, notifyStatus forwards only 11 and 12,
                        // so 14, 4, 3, 2 and 1 reach no listener.
                        notifyStatus(14);
                    }
                    break;
                    case BluetoothAdapter.ACTION_STATE_CHANGED: {
                        // A missing EXTRA_STATE reads as 0, which matches none of the four adapter
                        // state constants, so nothing is reported.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_ON: {
                                Logger2.logInfo("BluetoothAdapter.STATE_ON");
                                notifyStatus(4);
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_ON: {
                                Logger2.logInfo("BluetoothAdapter.STATE_TURNING_ON");
                                notifyStatus(3);
                                break;
                            }
                            case BluetoothAdapter.STATE_OFF: {
                                Logger2.logInfo("BluetoothAdapter.STATE_OFF");
                                notifyStatus(2);
                                break;
                            }
                            case BluetoothAdapter.STATE_TURNING_OFF: {
                                Logger2.logInfo("BluetoothAdapter.STATE_TURNING_OFF");
                                notifyStatus(1);
                                break;
                            }
                        }
                    }
                    break;
                    case BluetoothAdapter.ACTION_DISCOVERY_STARTED: {
                        Logger2.logInfo("BluetoothAdapter.ACTION_DISCOVERY_STARTED");
                        //扫描已开始
                        notifyStatus(11);
                        break;
                    }
                    case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
                        Logger2.logInfo("BluetoothAdapter.ACTION_DISCOVERY_FINISHED");
                        //扫描已结束
                        notifyStatus(12);
                        break;
                    case BluetoothDevice.ACTION_FOUND:
                        Logger2.logInfo("BluetoothDevice.ACTION_FOUND");
                        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                        final String name = intent.getStringExtra(BluetoothDevice.EXTRA_NAME);
                        // Results with no device or no name are dropped by the break in the else
                        // branch. RSSI is only logged, and defaults to -120 when absent.
                        if (device != null && name != null) {
                            Logger2.logObjects("name:", name,
                                    ", device.getAddress():", device.getAddress(),
                                    ", rssi:", intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) -120)
                            );
                        } else {
                            break;
                        }
                        // The first sighting of an address adds a BleDevice and notifies the
                        // listener once. Later broadcasts for the same address only swap in the
                        // new BluetoothDevice, so the listener is not told again.
                        BleDevice bleDevice = devices.get(device.getAddress());
                        if (bleDevice == null) {
                            bleDevice = new BleDevice(device, name);
                            devices.put(device.getAddress(), bleDevice);
                            if (listener != null) {
                                ((BleScanListener) listener).onDeviceFound(bleDevice);
                            }
                        } else {
                            bleDevice.setDevice(device);
                        }
                        break;
                }
            }
        };
    }

    public BluetoothAdapter.LeScanCallback leScanCallback;

    /**
     * Creates the legacy LE callback on first use and returns that same instance afterwards, so
     * every start call refers to one callback object.
     */
    public synchronized BluetoothAdapter.LeScanCallback getLeScanCallback() {
        if (leScanCallback == null) {
            synchronized (this) {
                if (leScanCallback == null) {
                    leScanCallback = new BluetoothAdapter.LeScanCallback() {
                        @Override
                        public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
                            // Built on the scanner's callback thread with connectable fixed to
                            // true and no parsed record. The map work is moved to
                            // MainHandler.mainHandler.
                            final BleDevice bleDevice = new BleDevice(device, rssi, scanRecord, true, null);
                            MainHandler.mainHandler.post(() -> {
                                addDevice(bleDevice);
                            });
                        }

                        // Deduplicates by address. A new address is stored and announced; a known
                        // one is refreshed in place through update. Because startScan clears the
                        // map, the listener hears about each address once per scan while the
                        // cached object keeps the latest data.
                        private void addDevice(BleDevice bleDevice) {
                            BleDevice bleDeviceCached = devices.get(bleDevice.getDevice().getAddress());
                            if (bleDeviceCached == null) {
                                devices.put(bleDevice.getDevice().getAddress(), bleDevice);
                                if (listener != null) {
                                    ((BleScanListener) listener).onDeviceFound(bleDevice);
                                }
                            } else {
                                bleDeviceCached.update(bleDevice);
                            }
                        }
                    };
                }
            }
        }
        return leScanCallback;
    }

    public ScanCallback scanCallback;

    /**
     * Lazily creates the single ScanCallback that both startBleScanner and stopScan pass to the
     * platform scanner. BluetoothLeScanner.stopScan identifies the scan by its callback, so both
     * must use this same instance.
     */
    public synchronized ScanCallback getScanCallback() {
        if (scanCallback == null) {
            synchronized (this) {
                if (scanCallback == null) {
                    scanCallback = new ScanCallback() {
                        @Override
                        public void onScanResult(int callbackType, ScanResult result) {
                            super.onScanResult(callbackType, result);
                            if (result == null) {
                                return;
                            }
                            // Results whose device is missing or reports no name are ignored, so
                            // unnamed advertisers never enter devices.
                            if (result.getDevice() == null || result.getDevice().getName() == null) {
                                return;
                            }
                            // isConnectable exists from API 26 (O); on older releases every result
                            // is treated as connectable. Both the raw record bytes and the parsed
                            // ScanRecord go to BleDevice.
                            final BleDevice bleDevice = new BleDevice(result.getDevice(), result.getRssi(),
                                    result.getScanRecord().getBytes(),
                                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                                            ? result.isConnectable()
                                            : true,
                                    result.getScanRecord());
                            MainHandler.mainHandler.post(() -> {
                                addDevice(bleDevice);
                            });
                        }

                        private void addDevice(BleDevice bleDevice) {
                            BleDevice bleDeviceCached = devices.get(bleDevice.getDevice().getAddress());
                            if (bleDeviceCached == null) {
                                devices.put(bleDevice.getDevice().getAddress(), bleDevice);
                                if (listener != null) {
                                    ((BleScanListener) listener).onDeviceFound(bleDevice);
                                }
                            } else {
                                bleDeviceCached.update(bleDevice);
                            }
                        }

                    };
                }
            }
        }
        return scanCallback;
    }

    /**
     * Builds the settings once and caches them in scanSettings. With no Bluetooth adapter it
     * returns null without caching, so a later call tries again. The settings use balanced mode,
     * report every matching advertisement, and use sticky matching. A report delay of 0 (results
     * one by one) is set only when the adapter supports offloaded batching.
     */
    public final synchronized ScanSettings getScanSettings() {
        if (scanSettings != null) {
            return scanSettings;
        }
        synchronized (this) {
            if (scanSettings != null) {
                return scanSettings;
            }
            final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                return null;
            }
            ScanSettings.Builder builder = new ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES);
            builder.setMatchMode(ScanSettings.MATCH_MODE_STICKY);
            if (adapter.isOffloadedScanBatchingSupported()) {
                builder.setReportDelay(0);
            }
            scanSettings = builder.build();
        }
        return scanSettings;
    }

    /**
     * Insertion-ordered, so iteration follows the order in which devices were first seen in the
     * current scan.
     */
    public Map<String, BleDevice> devices = new LinkedHashMap<>();
    /**
     * Created lazily by getHandler on the main looper; it carries the auto-stop timer.
     */
    public Handler handler;

    public final void stopScanSafely() {
        stopScan();
    }

    /**
     * getBluetoothLeScanner returns null while Bluetooth is off; then nothing starts, but scanning
     * stays true until stopScan runs. Passing null filters means every advertisement is reported.
     */
    private void startBleScanner(BluetoothAdapter bluetoothAdapter) {
        BluetoothLeScanner bluetoothLeScanner = bluetoothAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.startScan(null, getScanSettings(), getScanCallback());
        }
    }

    /**
     * Starts the adapter-level legacy scan with the cached legacy callback, independently of the
     * scanning flag.
     */
    public final void startLeScan(BluetoothAdapter bluetoothAdapter) {
        bluetoothAdapter.startLeScan(getLeScanCallback());
    }

    /**
     * True from startScan until stopScan. It guards the pooled start, and stopScan does nothing
     * while it is false.
     */
    public boolean scanning = false;

    /**
     * Restarting first stops any running scan, which also clears the pending auto-stop. The real
     * start runs on CachedExecutor under this object's lock and re-checks scanning, so a stopScan
     * that takes the lock first leaves the scanner off. Example: startScan(10000) reports 11 at
     * once, and about ten seconds later stopScan reports 12 on the main looper.
     */
    public void startScan(long duration) {
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return;
        }
        if (scanning)
            stopScan();
        scanning = true;
        // Clearing here means onDeviceFound fires again for devices already seen in an earlier
        // scan.
        devices.clear();
        notifyStatus(11);
        CachedExecutor.getInstance().execute(() -> {
            synchronized (this) {
                if (scanning) {
                    startBleScanner(defaultAdapter);
                }
            }
        });
        getHandler().postDelayed(this::stopScan, duration);
    }

    /**
     * Shares the object lock with the pooled start block. It returns early without an adapter or
     * an active scan, so repeated calls report 12 only once. removeCallbacksAndMessages(null)
     * drops the pending auto-stop together with anything else posted to this handler.
     */
    public synchronized void stopScan() {
        final BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null) {
            return;
        }
        if (!scanning)
            return;
        BluetoothLeScanner bluetoothLeScanner = defaultAdapter.getBluetoothLeScanner();
        if (bluetoothLeScanner != null) {
            bluetoothLeScanner.stopScan(getScanCallback());
        }
        notifyStatus(12);
        getHandler().removeCallbacksAndMessages(null);
        scanning = false;
    }

    public final synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /**
     * Translates internal codes into scan-response states: 11 becomes 1 and 12 becomes 2. Every
     * other code is ignored, as is a null listener or a null scan response. The listener must also
     * implement BleScanListener, or the cast throws ClassCastException.
     */
    public final void notifyStatus(int status) {
        if (listener != null) {
            BleScanResponse scanResponse = ((BleScanListener) listener).getScanResponse();
            if (scanResponse != null) {
                switch (status) {
                    case 11:
                        scanResponse.onStatusChange(1);
                        break;
                    case 12:
                        scanResponse.onStatusChange(2);
                        break;
                }
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 监听
    ///////////////////////////////////////////////////////////////////////////
    public ScanListener listener;
    public ScanSettings scanSettings;

    /**
     * Declares no methods; wherever the listener is used, it is cast to BleScanListener.
     */
    public interface ScanListener {

    }

}
