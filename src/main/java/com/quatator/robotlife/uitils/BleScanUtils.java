/*
 * Provisions a Bluetooth LE device onto Wi-Fi, keeping all of its state in static fields that
 * every caller shares. A scan collects devices by name and publishes each new one through
 * LiveData. connectDevice then fetches the device secret over HTTP, starts a three-minute timeout
 * and opens GATT. Once services are found, the code subscribes to notifications and writes an
 * AES-encrypted session handshake; handleNotification then answers each notification according to
 * its first byte: challenge reply, heartbeat, Wi-Fi password frame, device info for a server bind,
 * and final status. Outcomes reach the UI through connectResult, and resetData tears everything
 * down for the next attempt.
 */
package com.quatator.robotlife.uitils;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quatator.library.EventBusBean;
import com.quatator.library.base.Config;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.DeviceInfoBriroLinBean;
import com.quatator.robotlife.bean.DeviceInfoCoolkitBean;
import com.quatator.robotlife.observable.BaseObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import org.greenrobot.eventbus.EventBus;

/**
 * Because every field is static, one process can run only one scan-and-provision session at a
 * time.
 */
public class BleScanUtils {
    /**
     * The device that connectDevice opens, so it must be set first. connectDevice dereferences it
     * inside a try whose exceptions are ignored, so a null here ends that call silently at the
     * connect step, after the secret fetch and the timeout have already started.
     */
    public static BluetoothDevice bleDevice;

    public static void setBluetoothDevice(BluetoothDevice bleDevice) {
        BleScanUtils.bleDevice = bleDevice;
    }

    /**
     * Assigned only in onServicesDiscovered, so sendBytes and resetData's close act on it only
     * after discovery has succeeded; connectDevice does not keep the object that connectGatt
     * returns.
     */
    public static BluetoothGatt bluetoothGatt;//连接的gatt
    /**
     * The characteristic that sendBytes writes to. sendBytes does not check it for null, so no
     * send may run before onServicesDiscovered has stored it.
     */
    public static BluetoothGattCharacteristic writeCharacteristic;
    /**
     * Stored once notifications are enabled on it, one second after service discovery.
     */
    public static BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * Handle of the three-minute connection timeout. startTimeout starts a new timer only when
     * this is null or disposed; resetData and a successful 0x0c dispose it.
     */
    public static Disposable timeoutDisposable;
    /**
     * Handle of the five-second heartbeat; it is disposed when the Wi-Fi password frame is built
     * and again in resetData.
     */
    public static Disposable heartbeatDisposable;
    /**
     * One random UUID per process. It is encrypted into the opening handshake and echoed in the
     * 0x01 reply, joined by an underscore to the device's decrypted challenge.
     */
    public static final String sessionUuid = UUID.randomUUID().toString();
    public final static BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    /**
     * Taken once at class load. startScan and stopScan refetch it from the adapter, while
     * connectDevice and resetData use whichever scanner was stored last.
     */
    public static BluetoothLeScanner leScanner = bluetoothAdapter.getBluetoothLeScanner();
    /**
     * Set true only when service discovery succeeds and set false only in resetData; while it is
     * true, a disconnect does not trigger a retry.
     */
    public static boolean connecting;//蓝牙是否在连接中
    /**
     * The network the device should join. connectDevice replaces it, and case 0x05 compares it
     * with the SSID the device reports.
     */
    public static String wifiSsid = "umouse_2.4G";
    public static String wifiPassword = "";
    /**
     * Guards case 0x05 so the password frame is built only once per session; resetData clears it.
     */
    public static boolean wifiConfigSent;//是否已发送wifi配置
    /**
     * Hex-encoded AES key, filled asynchronously by fetchDeviceSecret and read by encryptPayload
     * and decryptPayload. Any encryption done before the fetch returns uses whatever value the
     * field holds at that moment.
     */
    public static String secretKey = "";
    /**
     * Devices found by the scan callback, kept unique by Bluetooth name.
     */
    public static List<BluetoothDevice> scannedDevices = new ArrayList<>();
    public static Disposable scanDisposable;
    /**
     * Counts reconnects made after a disconnect that comes before discovery.
     * onConnectionStateChange caps it at 3, and only resetData resets it.
     */
    public static int retryCount;
    /**
     * Set by a 0x06 notification and cleared by the heartbeat tick that uses it, so each 0x06
     * allows at most one heartbeat.
     */
    public static boolean readyToSend;
    /**
     * Password frame built in case 0x05 and written when a 0x06 arrives; a 0x0c success and
     * resetData clear it.
     */
    public static byte[] pendingPacket;
    /**
     * Bind result that bindDevice parses from the server reply.
     */
    public static DeviceInfoCoolkitBean deviceInfo;
    public static String getSessionUuid() {
        return sessionUuid;
    }

    public static boolean isConnecting() {
        return connecting;
    }

    public static BluetoothAdapter getBluetoothAdapter() {
        return bluetoothAdapter;
    }

    public static Disposable getTimeoutDisposable() {
        return timeoutDisposable;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    /**
     * Device id passed to connectDevice, reused for the secret fetch and for every retry.
     */
    public static String deviceId;

    /**
     * Returns the live list itself, as a raw List, so callers read and change the same devices
     * that the scan callback adds to.
     */
    public static List getScannedDevices() {
        return scannedDevices;
    }

    public static int getRetryCount() {
        return retryCount;
    }

    public static String getWifiSsid() {
        return wifiSsid;
    }

    public static String getWifiPassword() {
        return wifiPassword;
    }

    public static boolean isReadyToSend() {
        return readyToSend;
    }

    public static void setConnecting(boolean connecting) {
        BleScanUtils.connecting = connecting;
    }

    public static void setBluetoothGatt(BluetoothGatt bluetoothGatt) {
        BleScanUtils.bluetoothGatt = bluetoothGatt;
    }


    public static void setTimeoutDisposable(Disposable timeoutDisposable) {
        BleScanUtils.timeoutDisposable = timeoutDisposable;
    }

    /**
     * The BriroLin robot picked from a scan on the product list; null while none is picked.
     */
    public static DeviceInfoBriroLinBean deviceInfoBriroLinBean;

    public static DeviceInfoBriroLinBean getDeviceInfoBriroLinBean() {
        return deviceInfoBriroLinBean;
    }

    /**
     * Keeps the BriroLin robot picked from a scan: its device name, which its Bluetooth name
     * carries after the model ("TG-BLE_M280_name"), and its product's key.
     */
    public static void setDeviceInfoBriroLinBean(String bluetoothName, String productKey) {
        deviceInfoBriroLinBean = new DeviceInfoBriroLinBean();
        // With no underscore in the name, lastIndexOf returns -1, so the whole name is kept.
        deviceInfoBriroLinBean.setDevice_name(bluetoothName.substring(bluetoothName.lastIndexOf('_') + 1));
        deviceInfoBriroLinBean.setProduct_key(productKey);
    }

    /**
     * The PN of a scanned device; a scan does not report one, so it is null and the model alone
     * names the device.
     */
    public static String getDevicePN(String deviceId) {
        return null;
    }

    /** Forgets the devices found so far, so that the next scan reports them again. */
    public static void clearScanDeviceCache() {
        scannedDevices.clear();
    }

    public static void setDeviceInfo(DeviceInfoCoolkitBean deviceInfo) {
        BleScanUtils.deviceInfo = deviceInfo;
    }

    public static void setRetryCount(int retryCount) {
        BleScanUtils.retryCount = retryCount;
    }



    public static void setNotifyCharacteristic(BluetoothGattCharacteristic notifyCharacteristic) {
        BleScanUtils.notifyCharacteristic = notifyCharacteristic;
    }

    public static void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
        BleScanUtils.writeCharacteristic = writeCharacteristic;
    }



    public static void setHeartbeatDisposable(Disposable heartbeatDisposable) {
        BleScanUtils.heartbeatDisposable = heartbeatDisposable;
    }

    public static void setSecretKey(String secretKey) {
        BleScanUtils.secretKey = secretKey;
    }
    public static void setReadyToSend(boolean readyToSend) {
        BleScanUtils.readyToSend = readyToSend;
    }

    /**
     * Emits each newly scanned device once, and null when resetData clears the scan.
     */
    public static MutableLiveData<BluetoothDevice> bluetoothDevice = new MutableLiveData<>();
    /**
     * Starts at false. It receives true only from status 0 in a 0x0c notification, and false from
     * every failure path: bad statuses, HTTP failures and the timeout.
     */
    public static MutableLiveData<Boolean> connectResult = new MutableLiveData<>(false);

    /**
     * Registered by connectDevice; it drives connection, discovery and notification handling.
     */
    @SuppressLint("MissingPermission")
    public static final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            // Events are ignored once the adapter is off, so neither a retry nor discovery starts
            // then.
            if (!bluetoothAdapter.isEnabled()) {
                return;
            }
            LogUtil.d("gattConn", "connState = " + newState);
            // A new connection only leads to service discovery; the handshake starts from
            // onServicesDiscovered.
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                gatt.discoverServices();
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // Retries only while discovery has not yet succeeded, so with the cap of 3 a
                // device gets up to four connect attempts in all. connectDevice reuses the stored
                // SSID, password and id and fetches the secret again; the timeout is not restarted
                // while the first one is still alive.
                if (retryCount < 3 && !connecting) {//重试3次
                    retryCount++;
                    gatt.disconnect();
                    connectDevice(wifiSsid, wifiPassword, deviceId);
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            if (!bluetoothAdapter.isEnabled()) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Marks the link as established, which stops onConnectionStateChange from retrying
                // after any later drop.
                connecting = true;
                bluetoothGatt = gatt;
                // Asks for a 512-byte MTU; the platform answers asynchronously, and this callback
                // has no MTU override, so nothing waits for the answer.
                gatt.requestMtu(512);
                for (BluetoothGattService service : gatt.getServices()) {
                    for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                        String uuid = characteristic.getUuid().toString();
                        if ("".equals(uuid)) {
                            writeCharacteristic = characteristic;
                            // Writes the handshake two seconds after discovery, after the
                            // notification subscription below (scheduled for one second) is in
                            // place, so the device's 0x01 challenge can arrive as a notification.
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Handshake frame: command 0x00, a zero byte, the low byte of
                                    // the payload length, a zero byte, then the Base64 AES
                                    // ciphertext of sessionUuid. A 36-character UUID pads to 48
                                    // cipher bytes, which Base64 turns into 64 characters, so byte
                                    // 2 is 0x40.
                                    byte[] stringBytes = encryptToBytes(sessionUuid);//加密的数据
                                    byte[] data1 = new byte[4];
                                    data1[0] = (byte) (0 & 0xFF);
                                    data1[1] = (byte) (0 >> 8 & 0xFF);
                                    data1[2] = (byte) (stringBytes.length & 0xFF);
                                    data1[3] = 0;
                                    byte[] merge = UIUtils.mergeBytes(data1, stringBytes);
                                    boolean success;
                                    // The API 33 overload takes the bytes and returns a status
                                    // code, while the older path stores the bytes on the
                                    // characteristic and returns a boolean; in both cases the
                                    // result is only logged.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 针对 Android 13 及以上版本的代码
                                        int writeStatus = gatt.writeCharacteristic(characteristic, merge, BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                        success = writeStatus == BluetoothGatt.GATT_SUCCESS;
                                     LogUtil.d("gattConn", "success = " + success + "; writeStatus = " + writeStatus);
                                    } else { // 针对 Android 13 以下版本的代码
                                        characteristic.setValue(merge);
                                        characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                                        success = gatt.writeCharacteristic(characteristic);
                                        LogUtil.d("gattConn", "writeStatus success = " + success);
                                    }

                                }
                            }, 2000);

                        } else if ("".equals(uuid)) {
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // The first descriptor is taken as the one that controls
                                    // notifications, and writing ENABLE_NOTIFICATION_VALUE to it
                                    // asks the device to start sending them.
                                    notifyCharacteristic = characteristic;
                                    gatt.setCharacteristicNotification(characteristic, true);
                                    BluetoothGattDescriptor descriptor = characteristic.getDescriptors().get(0);
                                    descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                                    gatt.writeDescriptor(descriptor);
                                }
                            }, 1000);

                        }
                        LogUtil.d("gattConn", "uuid = " + uuid);
                    }

                }

            }
            LogUtil.d("gattConn", "onServicesDiscovered = " + status);
        }
        // Receives the value as a parameter; it only defers to the superclass, and all handling
        // lives in the two-argument overload below.
        @Override
        public void onCharacteristicChanged(@NonNull BluetoothGatt gatt,@NonNull BluetoothGattCharacteristic characteristic,
                @NonNull byte[] value) {
            super.onCharacteristicChanged(gatt, characteristic, value);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            // 0x05 notifications are handled at once on the callback thread, under the class lock.
            // Every other notification is posted to the main thread, which reads the
            // characteristic's value only when the posted task runs.
            if (characteristic.getValue()[0] == 0x05) {
                synchronized (BleScanUtils.class) {
                    dispatchNotification(gatt, characteristic);
                }
            } else {
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dispatchNotification(gatt, characteristic);
                    }
                });
            }
        }
    };
    @SuppressLint("MissingPermission")
    public static final ScanCallback scanCallback = new ScanCallback() {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            String name = result.getDevice().getName();
            super.onScanResult(callbackType, result);
            if (!getBluetoothAdapter().isEnabled()) {
                return;
            }
            // Unnamed devices are skipped, which also keeps the getName calls below from returning
            // null.
            if (TextUtils.isEmpty(name)) return;
            Log.d("", "onScanResult:" + result.getDevice().getName());
            boolean result1 = name.contains("");
            if (result1) {
                Log.d("", "onScanResult find kuzhai:" + result.getDevice().getAddress());
                BluetoothDevice addDevice = result.getDevice();
                // Adds the device only if no stored device has the same name. With [A, B] stored,
                // C fails to match at i=0 and i=1, is added at the last index, and the loop then
                // meets C itself at i=2 and breaks. A second A matches at i=0 and breaks without
                // being added.
                int size = getScannedDevices().size();
                if (size == 0) {
                    getScannedDevices().add(addDevice);
                    bluetoothDevice.postValue(addDevice);
                } else {
                    for (int i = 0; i < getScannedDevices().size(); i++) {
                        if (!addDevice.getName().equals(((BluetoothDevice) getScannedDevices().get(i)).getName())) {
                            if (i == getScannedDevices().size() - 1) {
                                getScannedDevices().add(addDevice);
                                bluetoothDevice.postValue(addDevice);
                            }
                        } else {//一样的就退出
                            break;
                        }
                    }
                }
            } else if (name.startsWith("")) {
                Log.d("", "onScanResult find tuya:" + result.getDevice().getAddress());
                // Devices matching this other name are not stored; instead an EventBusBean
                // carrying an action string is posted for subscribers elsewhere.
                EventBus.getDefault().post(new EventBusBean("action_start_tuya_scan"));
            }
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            super.onBatchScanResults(results);
        }

        @Override
        public void onScanFailed(int errorCode) {
            super.onScanFailed(errorCode);
        }
    };

    public static DeviceInfoCoolkitBean getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Posts a bind request and, on success, sends a dispatch URL to the device. The body carries a
     * display name, the first argument as deviceid, the third as chipid, and as digest the SHA-256
     * hex of the first and second arguments joined with no separator. Case 0x0a calls it with the
     * device id, the decrypted mutual key and the nonce.
     */
    public static void bindDevice(String chipId, String deviceId, String apikey) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("name", ColorUtils.setStringValue("Homebot", "", "USEER"));
        jsonObject.put("deviceid", chipId );
        jsonObject.put("digest", sha256Hex(chipId + deviceId ));
        jsonObject.put("chipid", apikey);
        RestClient.builder().url(RetrofitUrlManager.getInstance().setUrlNotChange(Config.CoolkitUrl.BIND_DEVICE)).raw(jsonObject.toJSONString())
                .success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        // Keeps the bind result, then picks a dispatch URL from the region stored
                        // in SharedPrefs. Any region that matches no branch falls back to the same
                        // URL as the first branch.
                        setDeviceInfo(JSON.parseObject(response.toString(), DeviceInfoCoolkitBean.class));
                        String region = SharedPrefs.getInstance().getRegion();
                        String url;
                        if ("".equals(region)) {
                            url = "https://cn-dispd.coolkit.cn:443/dispatch/device";
                        } else if ("".equals(region)) {
                            url = "https://as-dispd.coolkit.cc:443/dispatch/device";
                        } else if ("".equals(region)) {
                            url = "https://us-dispd.coolkit.cc:443/dispatch/device";
                        } else if ("".equals(region)) {
                            url = "https://eu-dispd.coolkit.cc:443/dispatch/device";
                        } else {
                            url = "https://cn-dispd.coolkit.cn:443/dispatch/device";
                        }
                        // The URL goes over BLE as raw bytes, with no command header and no
                        // encryption; merging it with an empty array leaves the bytes unchanged.
                        byte[] bytes = url.getBytes();
                        byte[] byk =new byte[]{};
                        sendBytes(UIUtils.mergeBytes(byk, bytes));
                    }
                })
                .failure(BleScanUtils::onBindFinished)
                .error(BleScanUtils::onBindFailure)
                .build().post();

    }

    public static void onBindFailure(int code, String msg) {
        connectResult.postValue(false);
    }

    public static void onBindFinished() {
        connectResult.postValue(false);

    }

    /**
     * Stores the target network and id for retries, starts the secret fetch and the timeout, stops
     * scanning, and opens GATT with autoConnect off; on Android 8 and later it asks for LE
     * transport and the 2M PHY. Every exception is swallowed; if one comes after startTimeout,
     * only the three-minute timeout reports the failure.
     */
    @SuppressLint("MissingPermission")
    public static void connectDevice(String ssid, String psd, String netModeId) {
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        try {
            wifiSsid = ssid;
            wifiPassword = psd;
            deviceId = netModeId;
            // The fetch is asynchronous, so its key may still be missing when the handshake is
            // encrypted two seconds after discovery.
            fetchDeviceSecret(netModeId);
            leScanner.stopScan(scanCallback);
            startTimeout();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                bleDevice.connectGatt(UIUtils.getContext(), false, gattCallback, BluetoothDevice.TRANSPORT_LE, BluetoothDevice.PHY_LE_2M_MASK);
            } else {
                bleDevice.connectGatt(UIUtils.getContext(), false, gattCallback);
            }

        } catch (Exception ignored) {
        }
    }

    //停止扫描并释放连接
    @SuppressLint("MissingPermission")
    public static void resetData() {
        // The scanner and GATT are touched only while the adapter is on. Flags, counters, the scan
        // list and timers are reset in every case, so the next connectDevice starts with fresh
        // retries and a fresh timeout. readyToSend is cleared only when a heartbeat has been
        // started.
        if (bluetoothAdapter.isEnabled()) {
            if (leScanner != null) {
                leScanner.stopScan(scanCallback);
            }
            if (bluetoothGatt != null) {
                bluetoothGatt.close();
            }
        }
        wifiConfigSent = false;
        connecting = false;
        retryCount = 0;
        scannedDevices.clear();
        bluetoothDevice.postValue(null);
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
        if (timeoutDisposable != null) {
            timeoutDisposable.dispose();
        }
        if (pendingPacket != null) {
            pendingPacket = null;
        }
        if (heartbeatDisposable != null) {
            readyToSend = false;
            heartbeatDisposable.dispose();
        }
    }

    /**
     * Expects Base64 text bytes, decodes them, and decrypts with AES-CBC using the hex secretKey
     * and a fixed IV made from the ASCII bytes of that 16-character string. Returns the UTF-8
     * plaintext, or null on any failure, such as a bad key, bad padding or bad Base64.
     */
    public static String decryptPayload(byte[] data) {
        try {
            byte[] bytes = Base64.decode(data, Base64.NO_WRAP);
            byte[] keyBytes = UIUtils.hexToBytes(secretKey);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            byte[] decryptedBytes = cipher.doFinal(bytes);
            return new String(decryptedBytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Alias for encryptPayload, used by the handshake.
     */
    public static byte[] encryptToBytes(String inPut) {
        return encryptPayload(inPut);
    }

    /**
     * Mirror of decryptPayload: encrypts the input's default-charset bytes, then returns the
     * Base64 text of the ciphertext as bytes, so every frame length counts Base64 characters. An
     * n-byte input gives 16*(n/16+1) cipher bytes; 8 bytes become 16, sent as 24 characters. On
     * failure it returns an empty array, so the frame then carries a length of 0.
     */
    public static byte[] encryptPayload(String inPut) {
        try {
            // 解码密钥
            byte[] keyBytes = UIUtils.hexToBytes(secretKey);
            // 创建 SecretKeySpec 对象
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
            // 初始化加密器，设置模式为 AES/CBC/PKCS7Padding
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            // 设置向量
            IvParameterSpec ivSpec = new IvParameterSpec("0000000000000000".getBytes());
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);

            // 加密原始数据
            byte[] encryptedBytes = cipher.doFinal(inPut.getBytes());
            // 进行 base64 编码
            final byte[] bytes = Base64.encode(encryptedBytes, Base64.NO_WRAP);
            String encryptedData = Base64.encodeToString(encryptedBytes, Base64.NO_WRAP);
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
            return new byte[]{};
        }
    }
    //发送数据到蓝牙
    @SuppressLint("MissingPermission")
    public static void sendBytes(byte[] data) {
        // Writes one no-response packet to writeCharacteristic through bluetoothGatt, both of
        // which are set during discovery. Null or empty data writes nothing, which is how
        // handleNotification's empty default reply gets dropped. It uses the older setValue call
        // on every release, and the log shows data[0] as the command id.
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        if (data != null && data.length > 0) {
            writeCharacteristic.setValue(data);
            writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
            boolean success = bluetoothGatt.writeCharacteristic(writeCharacteristic);
            LogUtil.d("gattConn", "writeStatus success = " + success + ";  cmd_id = " + data[0]);
        }
    }

    /**
     * Byte 0 of each frame is the command and, for status replies, byte 4 is the result; bytes 1
     * to 3 are never read. Frames of three bytes or fewer are not parsed. After the switch, every
     * frame whose command is not 0x0a triggers sendBytes with the reply built here, and that reply
     * is non-empty only in case 0x01.
     */
    @SuppressLint("MissingPermission")
    public static void handleNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        if (!bluetoothAdapter.isEnabled()) {
            return;
        }
        byte[] value = characteristic.getValue();
        byte[] sendBytes = new byte[]{};
        if (value != null && value.length > 2) {
            switch (value[0]) {
                case 0x01: {
                    // 0x01 carries an encrypted challenge after a 4-byte header. The challenge is
                    // decrypted, prefixed with sessionUuid and an underscore, re-encrypted, and
                    // framed as command 0x02 with the low length byte in byte 2.
                    int valueLength = characteristic.getValue().length - 4;
                    byte[] targetArray = new byte[valueLength];
                    System.arraycopy(characteristic.getValue(), 4, targetArray, 0, valueLength);
                    String decrypt = decryptPayload(targetArray);
                    String strTemp = sessionUuid + "_" + decrypt;
                    byte[] encryptedData = encryptPayload(strTemp);
                    byte[] ss = new byte[]{(byte) 0x2, (byte) 0x0, (byte) (encryptedData.length & 0xFF), (byte) 0x0};
                    sendBytes = UIUtils.mergeBytes(ss, encryptedData);
                    LogUtil.d("gattConn", "onCharacteristicChanged = 0x01");
                    break;
                }

                case 0x03: {
                    // 0x03 with status 0 starts the heartbeat; any other status fails the
                    // connection.
                    if (value[4] == 0x00) {
                        sendBytes = new byte[]{};
                        //心跳
                        startHeartbeat();
                        LogUtil.d("gattConn", "onCharacteristicChanged = 0x03");
                    } else {
                        connectResult.postValue(false);
                    }
                    break;
                }
                case 0x05: {
                    // 0x05 layout: byte 4 is the SSID length n, bytes 5 to 4+n are the UTF-8 SSID,
                    // the next 6 bytes are a MAC, and the last byte is copied into the password
                    // frame. With n = 11, the SSID sits in bytes 5 to 15 and the MAC in bytes 16
                    // to 21.
                    int ssidLength = value[4];
                    byte[] ssidArray = new byte[ssidLength];
                    System.arraycopy(value, 5, ssidArray, 0, ssidLength);
                    String ssidValue = new String(ssidArray, StandardCharsets.UTF_8);

                    int macLength = 6;
                    byte[] macArray = new byte[macLength];
                    System.arraycopy(value, 5 + ssidLength, macArray, 0, macLength);
                    String macValue = UIUtils.bytesToHex(macArray);

                    byte byte1 = value[value.length - 2];
                    byte byte2 = value[value.length - 1];

                   LogUtil.d("wifiInfo", "wifiName = " + ssidValue);
                    // Acts only when the device reports the configured SSID, and only once per
                    // session; the heartbeat is stopped first, so no heartbeat follows the
                    // password exchange.
                    if (wifiSsid.equals(ssidValue) && !wifiConfigSent) {
                        wifiConfigSent = true;
                        if (heartbeatDisposable != null) {
                            readyToSend = false;
                            heartbeatDisposable.dispose();
                        }
                        byte[] encryptedData = encryptPayload(wifiPassword);
                        // Password frame: 0x07, 0, length, 0, the six MAC bytes, the device's last
                        // byte, 60, and the cipher length, followed by the Base64 ciphertext. The
                        // length byte counts the nine header bytes after byte 3 plus the
                        // ciphertext: an 8-byte password gives 24 characters, and 9 + 24 = 33.
                        byte[] data = new byte[13];
                        data[0] = (byte) (0x07 & 0xFF);
                        data[1] = (byte) (0x0 >> 8 & 0xFF);
                        data[2] = (byte) ((9 + encryptedData.length) & 0xFF);
                        data[3] = 0;
                        data[4] = (byte) (macArray[0] & 0xFF);
                        data[5] = (byte) (macArray[1] & 0xFF);
                        data[6] = (byte) (macArray[2] & 0xFF);
                        data[7] = (byte) (macArray[3] & 0xFF);
                        data[8] = (byte) (macArray[4] & 0xFF);
                        data[9] = (byte) (macArray[5] & 0xFF);
                        data[10] = (byte) (byte2 & 0xFF);
                        data[11] = (byte) (60 & 0xFF);
                        data[12] = (byte) (encryptedData.length & 0xFF);
                        byte[] result1 = UIUtils.mergeBytes(data, encryptedData);
                        // The frame is not sent here; it waits for the device's next 0x06.
                        pendingPacket = result1;
                        LogUtil.d("gattConn", "onCharacteristicChanged = 0x05");

                        String ssidHex = UIUtils.bytesToHex(ssidArray);
                        byte[] byk = new byte[]{(byte) ssidLength};
                        String a = UIUtils.bytesToHex(byk) + ssidHex;
                        byte[] by10 = new byte[]{(byte) (byte2 & 0xFF)};
                        String b = a + UIUtils.bytesToHex(by10);
                        byte[] by20 = new byte[]{(byte) (30 & 0xFF)};
                        String c = b + UIUtils.bytesToHex(by20);
                        byte[] by30 = new byte[]{(byte) (encryptedData.length & 0xFF)};
                        String d = c + UIUtils.bytesToHex(by30);

                        byte[] authKey = UIUtils.hexToBytes(d);
                        byte[] signature = UIUtils.mergeBytes(authKey, encryptedData);

                    }
                    break;
                }
                case 0x06: {
                    // 0x06 marks the device ready, allows one heartbeat, and sends the pending
                    // password frame if there is one. The frame stays stored, so each later 0x06
                    // sends it again until a 0x0c success or resetData clears it.
                    readyToSend = true;
                    LogUtil.d("gattConn", "onCharacteristicChanged = 0x06");
                    if (pendingPacket != null) {
                        sendBytes(pendingPacket);
                    }
                    break;
                }
                case 0x08: {
                    LogUtil.d("gattConn", "onCharacteristicChanged = 0x08");
                    // 0x08 status 0 needs no action; statuses 1 to 4 fail the connection, and
                    // status 2 also shows the wrong-password toast.
                    if (value[4] == 0x00) {
                    } else if (value[4] == 0x01) {
                        connectResult.postValue(false);
                    } else if (value[4] == 0x02) {
                        connectResult.postValue(false);
                        ToastUtils.show(UIUtils.getContext().getString(R.string.wifi_psd_error_tips));
                    } else if (value[4] == 0x03) {
                        connectResult.postValue(false);
                    } else if (value[4] == 0x04) {
                        connectResult.postValue(false);
                    }
                    break;
                }
                case 0x0a: {//解析设备信息并绑定
                    LogUtil.d("gattConn", "onCharacteristicChanged = 0x0A");
                    // 0x0a layout: byte 4 is the id length L, followed by L id bytes; the next
                    // byte is the key length M, followed by M bytes of encrypted mutual key; one
                    // more byte is skipped, and the rest is the encrypted nonce. With L = 10 and M
                    // = 24, the id is bytes 5 to 14, M is at 15, the key is 16 to 39, byte 40 is
                    // skipped, and the nonce starts at 41.
                    byte byte1 = value[4];
                    byte[] idBytes = Arrays.copyOfRange(value, 5, byte1 + 5);
                    int pos = byte1 + 5;
                    byte byte2 = value[pos];
                    int nextPos = byte1 + 6 + byte2;
                    byte byte3 = value[nextPos];
                    byte[] mutualKeyBytes = Arrays.copyOfRange(value, pos + 1, nextPos);
                    byte[] nonceKeyBytes = Arrays.copyOfRange(value, nextPos + 1, value.length);

                    String idStr = UIUtils.bytesToString(idBytes);
                    String mutualKeyStr = decryptPayload(mutualKeyBytes);
                    String nonceKeyStr = decryptPayload(nonceKeyBytes);
                    // The reply to 0x0a is the URL that bindDevice sends once the server answers,
                    // which is why the trailing write below skips this command.
                    bindDevice(idStr.trim(), mutualKeyStr.trim(), nonceKeyStr);
                    break;
                }
                case 0x0c: {
                    LogUtil.d("gattConn", "onCharacteristicChanged = 0x0C");
                    // 0x0c status 0 is final success: the link closes, true is posted, the pending
                    // frame is dropped and the timeout is stopped. Any other status fails the
                    // connection.
                    if (value[4] == 0x00) {
                        gatt.close();
                        connectResult.postValue(true);
                        if (pendingPacket != null) {
                            pendingPacket = null;
                        }
                        if (timeoutDisposable != null) {
                            timeoutDisposable.dispose();
                        }
                    } else {
                        connectResult.postValue(false);
                    }
                    break;
                }
                case 0x0e: {
                    // 0x0e reports whether the device obtained an IP address; only a failure
                    // changes any state.
                    if (value[4] == 0x00) {
                        sendBytes = new byte[]{};
                        LogUtil.d("gattConn", "onCharacteristicChanged = 0x0E   0获取ip成功");
                    } else {
                        connectResult.postValue(false);
                        LogUtil.d("gattConn", "onCharacteristicChanged = 0x0E   获取ip失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
        // Every command except 0x0a ends here. Only the 0x01 reply is non-empty, because sendBytes
        // drops empty arrays.
        if (value != null && value[0] != 0x0a) {
            sendBytes(sendBytes);
        }
    }

    /**
     * A one-shot three-minute timeout built from an interval: the first tick, at 180000 ms, posts
     * false and disposes the subscription, so no second tick follows. onSubscribe stores the
     * handle before any tick, and the null-or-disposed guard prevents a second timer while one is
     * running.
     */
    public static void startTimeout() {
        if (timeoutDisposable == null || timeoutDisposable.isDisposed()) {
            Observable.interval(180000, 180000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            if (getTimeoutDisposable() != null) {
                                connectResult.postValue(false);
                                getTimeoutDisposable().dispose();
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            setTimeoutDisposable(d);
                        }
                    });
        }
    }

    /**
     * Fetches the device info from the host stored in SharedPrefs and keeps its secretKey field;
     * fastjson re-serialises the response and parses it again to read the key. Both failure paths
     * post false.
     */
    public static void fetchDeviceSecret(String deviceId) {
        String url = SharedPrefs.getInstance().getCoolkitHost() + "/v2/device/fdbaseinfo?deviceid=" + deviceId;
        String url2 = RetrofitUrlManager.getInstance().setUrlNotChange(url);
        RestClient.builder().url(url2).success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (response != null) {
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response));
                            setSecretKey(jsonObject.getString("secretKey"));
                        }
                    }
                }).failure(BleScanUtils::onSecretFinished)
                .error(BleScanUtils::onSecretFailure)
                .build().get();

    }

    public static void onSecretFailure(int code, String msg) {
        connectResult.postValue(false);

    }

    public static void onSecretFinished() {
        connectResult.postValue(false);

    }

    /**
     * Every 5 s, on the main thread, each tick calls sendBytes with the heartbeat packet only if a
     * 0x06 has set readyToSend since the previous send, and then clears the flag. The guard keeps
     * only one timer alive.
     */
    public static void startHeartbeat() {
        if (heartbeatDisposable == null || heartbeatDisposable.isDisposed()) {

            Observable.interval(5000, 5000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onNext(Long aLong) {
                            //发送心跳数据包
                            if (isReadyToSend()) {
                                setReadyToSend(false);
                                sendBytes(new byte[]{});
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            setHeartbeatDisposable(d);
                        }
                    });
        }
    }
    /**
     * Refetches the scanner from the adapter each time and starts a scan with no filters or
     * settings, whose results go to scanCallback; the list of found devices is not cleared here.
     */
    @SuppressLint("MissingPermission")
    public static void startScan() {
        Log.d("", "start scan from bluetoothLeScanner");
        leScanner = bluetoothAdapter.getBluetoothLeScanner();
        leScanner.startScan(scanCallback);

    }
    /**
     * The scanner is stopped only while the adapter is on; the disposable is disposed in either
     * case.
     */
    @SuppressLint("MissingPermission")
    public static void stopScan() {
        if (bluetoothAdapter.isEnabled()) {
            leScanner = bluetoothAdapter.getBluetoothLeScanner();
            leScanner.stopScan(scanCallback);
        }
        if (scanDisposable != null) {
            scanDisposable.dispose();
        }
    }

    /**
     * Hashes the UTF-8 bytes with SHA-256 and formats them as 64 lowercase hex digits. The
     * positive BigInteger keeps the top bit from acting as a sign, and %064x restores leading
     * zeros, so a hash starting with byte 0x0a still begins with "0a". Returns an empty string if
     * hashing throws.
     */
    public static String sha256Hex(String input) {
        String hashValue = "";
        try {
            // 创建 SHA-256 消息摘要器
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // 更新输入数据
            digest.update(input.getBytes(StandardCharsets.UTF_8));
            // 进行哈希计算
            byte[] hashBytes = digest.digest();

            // 将字节数组转换为 BigInteger
            BigInteger bigInt = new BigInteger(1, hashBytes);
            // 将 BigInteger 转换为十六进制字符串
            hashValue = String.format("%064x", bigInt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hashValue;
    }

    /**
     * The single route into handleNotification from both notification paths in gattCallback.
     */
    public static void dispatchNotification(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        handleNotification(gatt, characteristic);
    }

}
