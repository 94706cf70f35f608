/*
 * Runs BLE provisioning of devices. It scans for nearby devices whose product id has a registered
 * module, then connects to a chosen one over GATT with an encrypted packet built from the network
 * name, secret and token. One process-wide instance holds the scanner, the GATT session, a
 * main-looper timeout handler and the home listener, and reset tears down the last three.
 * startScan and startActivation first check permissions and the adapter and report numbered error
 * codes. When earlier work is still running, they stop it and retry a second later on the shared
 * main handler.
 */
package com.dorsarel.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.app.AppContext;
import com.dorsarel.connectivity.BleScanner;
import com.dorsarel.connectivity.WifiStateMonitor;
import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;
import com.dorsarel.lib.livi.sdk.ble.BleDevice;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;
import com.dorsarel.log.Logger2;
import com.dorsarel.ui.PermissionHelper2;
import com.dorsarel.util.MainHandler;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implementing ResponseCodec supplies buildConnectPacket, which encrypts the packet passed to each
 * GATT session.
 */
public class BleActivator implements ActivatorProvider, ResponseCodec {

    /**
     * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
     */
    public static volatile BleActivator instance;
    /**
     * Created lazily in startActivation on the main looper; it only carries the pending activation
     * timeout, which reset cancels.
     */
    public Handler handler;
    /**
     * Non-null while a connection attempt is live; with homeListener it decides whether
     * startActivation may begin or must reset and retry.
     */
    public BleGattManager session;


    public HomeListener homeListener;
    /**
     * Devices accepted during the current scan; null until first needed and cleared at the start
     * of each new scan.
     */
    public List<BleDevice> foundDevices;
    /**
     * Filters the scanner's raw results before they reach the caller; getScanResponse exposes
     * whichever callback is current.
     */
    public BleScanner.ScanListener scanListener = new BleScanListener() {
        @Override
        public BleScanResponse getScanResponse() {
            return scanCallback;
        }

        @Override
        public void onDeviceFound(BleDevice bleDevice) {
            // A device is kept only if its name and pid are set and DeviceTransferApi has a module
            // for that pid; anything else is dropped silently, and no duplicate check is made.
            if(bleDevice != null
                    && bleDevice.getName() != null
                    && bleDevice.getPid() != null
                    && DeviceTransferApi.getInstance().getModules().get(bleDevice.getPid()) != null) {
                if(foundDevices == null) {
                    foundDevices = new ArrayList<>();
                }
                foundDevices.add(bleDevice);
                // scanCallback is set to null when a running scan is stopped for a restart, so
                // devices found then are listed but not forwarded.
                if(scanCallback != null) {
                    scanCallback.onResult(bleDevice);
                }
            }
        }
    };
    public BleScanner scanner;
    public WifiStateMonitor locationMonitor;
    public BleScanResponse scanCallback;

    /**
     * Both entry points call this before scanning, so the listener is attached before the first
     * result can arrive.
     */
    public BleScanner getScanner() {
        if(scanner == null) {
            scanner = new BleScanner(AppContext.context);
            scanner.listener = scanListener;
        }
        return scanner;
    }

    /**
     * Order matters: the pending timeout is cancelled first so it cannot fire after teardown, and
     * the status listener is unregistered before the home instance is destroyed. The scanner and
     * foundDevices are left untouched.
     */
    public void reset() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        if (session != null) {
            session.disconnect();
            session = null;
        }

        if (homeListener != null) {
            if (homeListener.home != null) {
                if (homeListener.listener != null) {
                    homeListener.home.unRegisterHomeStatusListener(homeListener.listener);
                    homeListener.listener = null;
                }
                homeListener.home.onDestroy();
                homeListener.home = null;
            }
            homeListener.callback = null;
            homeListener = null;
        }
    }

    /**
     * timeout is in milliseconds, as passed to postDelayed; success is reported through
     * callback.onActiveSuccess, failure through onError.
     */
    public void startActivation(final BluetoothDevice device, final String ssid, final String secret, final String token, final long homeId, final long timeout, @NonNull final BleActivatorResponse callback) {
        getScanner();
        // Error codes match startScan: 4 means no adapter, 5 means adapter off, 3 means a missing
        // runtime permission.
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            callback.onError(4, "FAIL_BLE_NOT_SUPPORT");
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
            callback.onError(5, "FAIL_BLE_NOT_OPENED");
            return;
        }
        // BLUETOOTH_CONNECT is a runtime permission only from Android 12 (S) onward, so older
        // versions skip this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !PermissionHelper2.hasPermissions(AppContext.context, "android.permission.BLUETOOTH_CONNECT")) {
            callback.onError(3, "FAIL_BLE_PERMISSIONS");
            return;
        }
        // Starts only when no session and no home listener exist; otherwise the else branch clears
        // them and retries.
        if (session == null && homeListener == null) {
            if (handler == null) {
                handler = new Handler(Looper.getMainLooper());
            }
            // Drops any earlier timeout so only this attempt's deadline stays pending.
            handler.removeCallbacksAndMessages(null);
            // If neither success nor reset arrives within timeout ms, the caller gets -3 and
            // everything is reset.
            handler.postDelayed(() -> onActivationTimeout(callback), timeout);
            callback.onStep(1);
            byte[] packet = buildConnectPacket(ssid, secret, token);
            Logger2.logObjects("sendInfo:", Arrays.toString(packet), " len:", packet.length);
            session = new BleGattManager(AppContext.context, device, new BleActivatorSession(this, callback, packet, homeId) {
                public BluetoothGattCharacteristic writeCharacteristic;
                public BluetoothGattCharacteristic notifyCharacteristic;


            });
            session.connect();

            // Requests home details when the SDK has no bean for homeId; both callbacks ignore the
            // result, and the request runs after connect without blocking it.
            if (ThingHomeSdk.getDataInstance().getHomeBean(homeId) == null) {
                ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
                    @Override
                    public void onSuccess(HomeBean bean) {

                    }

                    @Override
                    public void onError(String errorCode, String errorMsg) {

                    }
                });
            }
        } else {
            // reset clears session and homeListener, so the retry 1000 ms later passes the guard
            // unless another attempt started in between.
            reset();
            MainHandler.mainHandler.postDelayed(() -> startActivation(device, ssid, secret, token, homeId, timeout, callback), 1000L);
        }
    }

    /**
     * Checks run in order and stop at the first failure: location permission (1), location service
     * (2), BLUETOOTH_SCAN on S and later (3), adapter present (4), adapter enabled (5).
     */
    public void startScan(final BleScanResponse callback, final long timeout) {
        if (!PermissionHelper2.hasPermissions(AppContext.context, "android.permission.ACCESS_FINE_LOCATION")) {
            callback.onError(1, "FAIL_LOCATION_PERMISSIONS");
            return;
        }

        if (locationMonitor == null) {
            locationMonitor = new WifiStateMonitor(AppContext.context);
        }
        if (locationMonitor.isLocationDisabled()) {
            callback.onError(2, "FAIL_LOCATION_SERVICE");
            return;
        }

        getScanner();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && !PermissionHelper2.hasPermissions(AppContext.context, "android.permission.BLUETOOTH_SCAN")) {
            callback.onError(3, "FAIL_BLE_PERMISSIONS");
            return;
        }

        BleScanner bleScanner = getScanner();
        if (BluetoothAdapter.getDefaultAdapter() == null) {
            callback.onError(4, "FAIL_BLE_NOT_SUPPORT");
            return;
        }
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        if (defaultAdapter == null || !defaultAdapter.isEnabled()) {
            callback.onError(5, "FAIL_BLE_NOT_OPENED");
            return;
        }
        // A running scan is stopped and its callback dropped so stale results are not forwarded,
        // then the whole method reruns a second later.
        if(bleScanner.scanning) {
            BleScanner scanner = getScanner();
            if (scanner.scanning) {
                scanner.stopScan();
                scanCallback = null;
            }
            MainHandler.mainHandler.postDelayed(() -> {
                startScan(callback, timeout);
            }, 1000L);
        } else {
            // The list is emptied and the callback stored before the scan starts, so the first
            // result already reaches the right caller.
            if (foundDevices == null) {
                foundDevices = new ArrayList<>();
            }
            foundDevices.clear();
            scanCallback = callback;
            bleScanner.startScan(timeout);
        }
    }

    /**
     * Runs on the main looper through handler; reset afterwards disconnects the session and
     * releases the home listener.
     */
    private void onActivationTimeout(final BleActivatorResponse callback) {
        callback.onError(-3, "FAIL_TIMEOUT");
        reset();
    }

    /**
     * Lazy double-checked singleton; the lock is taken only while instance is still null.
     */
    public static BleActivator getInstance() {
        if (instance == null) {
            synchronized (BleActivator.class) {
                if (instance == null) {
                    instance = new BleActivator();
                }
            }
        }

        return instance;
    }

    /**
     * Non-static inner class, so the status listener can call the outer reset once the device
     * shows up in the home.
     */
    public class HomeListener {
        public BleActivatorResponse callback;
        public IThingHome home;
        public IThingHomeStatusListener listener;
        public String uuid;

        /**
         * Registration happens at construction, so the listener is live as soon as the object
         * exists.
         */
        public HomeListener(final long homeId, final String uuid, final BleActivatorResponse callback) {
            this.uuid = uuid;
            this.callback = callback;
            this.home = ThingHomeSdk.newHomeInstance(homeId);
            registerListener();
        }

        public void registerListener() {
            if (this.home == null) {
                return;
            }
            listener = new IThingHomeStatusListener() {
                @Override
                public void onDeviceAdded(String devId) {
                    Logger2.logObjects("onDeviceAdded:", devId);
                    DeviceBean deviceBean = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
                    // A null uuid accepts any added device, even one whose bean is null; otherwise
                    // the bean must exist and its uuid must equal uuid exactly, so an added device
                    // with a different uuid is only logged.
                    if (uuid == null || (deviceBean != null && TextUtils.equals(deviceBean.getUuid(), uuid))) {
                        if (callback != null) {
                            callback.onActiveSuccess(deviceBean);
                        }
                        // reset unregisters this same listener, destroys the home and cancels the
                        // timeout, so each activation reports success at most once.
                        reset();
                    }
                }

                @Override
                public void onDeviceRemoved(String devId) {
                    Logger2.logObjects("onDeviceRemoved:", devId);
                }

                @Override
                public void onGroupAdded(long groupId) {
                    Logger2.logObjects("onGroupAdded:", groupId);
                }

                @Override
                public void onGroupRemoved(long groupId) {
                    Logger2.logObjects("onGroupRemoved:", groupId);
                }

                @Override
                public void onMeshAdded(String meshId) {
                    Logger2.logObjects("onMeshAdded:", meshId);
                }
            };

            home.registerHomeStatusListener(listener);
        }
    }
}
