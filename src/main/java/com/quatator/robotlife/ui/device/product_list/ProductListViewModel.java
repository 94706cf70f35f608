/*
 * Backs the add-device product screen: it loads the product tree for the Wi-Fi list and turns
 * Bluetooth LE scan hits into list entries. initData fetches the tree, shows any cached copy first
 * and sends the cached md5 along; retryInitData handles failed requests. There are three discovery
 * paths: the DorsarelSDK scan, the ThingHomeSdk scan with its stop/restart cycle, and devices
 * published through BleScanUtils. Each resolves a display name and picture over REST or SDK calls
 * and pushes one ModelListEntity at a time to bluetoothlistLiveData, and addBlueToochData merges
 * such entries into a caller's list. Scan state is shared through pendingUuids, resolvedUuids,
 * scanRunning and scanCycleId, and stopLeScanByTuya resets all of them.
 */
package com.quatator.robotlife.ui.device.product_list;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.livi.sdk.ble.BleDevice;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;
import com.calverex.smart.android.ble.api.LeScanSetting;
import com.calverex.smart.android.ble.api.ScanDeviceBean;
import com.calverex.smart.android.ble.api.ScanType;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.ConfigProductInfoBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.quatator.library.base.BaseViewModel;
import com.quatator.library.base.Config;
import com.quatator.library.base.recyclerview.CommonAdapter;
import com.quatator.library.framwork.net.RestClient;
import com.quatator.library.framwork.net.callback.ISuccess;
import com.quatator.library.framwork.net.callback.JsonSuccess;
import com.quatator.library.utils.LogUtil;
import com.quatator.library.utils.SharedPrefs;
import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.bean.ProductListBean;
import com.quatator.robotlife.broadcast.BluetoothStateBroadcastReceive;
import com.quatator.robotlife.dialog.NewConfimDialog;
import com.quatator.robotlife.uitils.AddDeviceTrackUtils;
import com.quatator.robotlife.uitils.BleScanUtils;
import com.quatator.robotlife.uitils.DeviceVersionChecker;
import com.quatator.robotlife.uitils.LogUploadUtils;
import com.quatator.robotlife.uitils.SharePrefsUtils;
import com.quatator.robotlife.uitils.ToastUtils;
import com.quatator.robotlife.uitils.Utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class ProductListViewModel extends BaseViewModel {
    /**
     * Receives the whole product tree, either from the cache or from the server; setValue is used
     * on it, so writers must be on the main thread.
     */
    public MutableLiveData<List<ProductListBean.DataEntity>> wifiListLiveData = new MutableLiveData<>();

    /**
     * Emits one discovered device per setValue rather than a list, so an observer must collect
     * each value itself; a value replaced before delivery is not seen.
     */
    public MutableLiveData<ProductListBean.DataEntity.ModelListEntity> bluetoothlistLiveData = new MutableLiveData<>();

    public BluetoothAdapter bluetoothAdapter;
    BluetoothStateBroadcastReceive mReceive;
    NewConfimDialog dialog;
    public static BluetoothDevice mBluetoothDevice;
    /**
     * Number of retries already made for initData while no cache exists; it goes back to 0 on
     * success or once the retries run out.
     */
    public int requestCount = 0;

    /**
     * UUIDs whose name/picture lookup is still in flight; checkTuyaDevice uses add() returning
     * false to skip a second lookup for the same UUID.
     */
    public final Set<String> pendingUuids = Collections.synchronizedSet(new HashSet<>());
    /**
     * UUIDs that have already produced a list entry, so later scan hits for them make no request;
     * cleared only by stopLeScanByTuya.
     */
    public final Set<String> resolvedUuids = Collections.synchronizedSet(new HashSet<>());
    /**
     * Guards startLeScanByTuyaByTimeSharing so a second call cannot start a second stop/restart
     * cycle while one is active.
     */
    public boolean timeSharingStarted = false;
    /**
     * Read from Timer threads in scheduleLeScanCycle, hence volatile; false makes every pending
     * timer task return without touching the scanner.
     */
    public volatile boolean scanRunning = false;
    /**
     * Generation counter for the scan cycle: each timer task keeps the value it was scheduled with
     * and runs only if it still matches, so stopLeScanByTuya's increment disarms timers already
     * queued.
     */
    private volatile int scanCycleId = 0;

    public static ScanDeviceBean mSelectScanDeviceBean;

    /**
     * Set on each direct ThingHomeSdk scan start; it is static, so it outlives this view model
     * instance.
     */
    public static long LastStartScanTimestamp = 0;

    public static boolean UseCoolkit = true;

    /**
     * Turns a failed device-model lookup into one uploaded log line with the code and message.
     */
    static void logDeviceModelError(int code, String message) {
        LogUploadUtils.d("bleScanData getDeviceModel code = " + code + "; message = " + message);
    }

    /**
     * Same log format as above, for the name-and-picture lookup by pid.
     */
    static void logNameAndPicError(int code, String message) {
        LogUploadUtils.d("bleScanData getDeviceNameAndPic code = " + code + "; message = " + message);
    }

    /**
     * Same log format, for the name-and-picture lookup by Bluetooth name.
     */
    static void logBriroLinNameAndPicError(int code, String message) {
        LogUploadUtils.d("bleScanData getBriroLinDeviceNameAndPic code = " + code + "; message = " + message);
    }

    /**
     * Loads the product list: any cached copy is published at once, then a POST asks the server,
     * and the result (or the cache again) is published. Failures go to retryInitData.
     */
    public void initData() {
        SharePrefsUtils sharePrefsUtils = SharePrefsUtils.getInstance();

        List<ProductListBean.DataEntity> lastList = sharePrefsUtils.getProductListData();

        // A null or empty cached list counts as no cache, and that decides both the md5 sent and
        // how retryInitData behaves.
        boolean hasCache = (null != lastList && !lastList.isEmpty());
        if (hasCache) {
            DeviceVersionChecker.INSTANCE.setDeviceSupList(lastList);
            wifiListLiveData.setValue(lastList);
        }
        // The stored md5 is sent only when the cache was written by this code (version 3) and is
        // non-empty; otherwise an empty md5 is sent.
        final String localMd5 =
                (sharePrefsUtils.getProductTreeCacheApiVersion() == 3 && hasCache)
                        ? sharePrefsUtils.getProductNetMsg()
                        : "";

        RestClient.builder()
                .url(Config.URL.GET_PRODUCT_LIST)
                .params("cmt_cache_md5", localMd5)
                .success(new JsonSuccess<ProductListBean>() {
                    @Override
                    public void onSuccess(ProductListBean productListBean) {
                        // A success ends any retry sequence, so a later failure again gets the
                        // full set of retries.
                        requestCount = 0;

                        Log.d("API_DEBUG", "Response message: " + (productListBean != null ? productListBean.getMessage() : ""));

                        Log.d("API_DEBUG", "Response data: " + JSON.toJSONString
                                (productListBean != null ? productListBean.getData() : null));

                        List<ProductListBean.DataEntity> dataList =
                                (null != productListBean) ? productListBean.getData() : null;
                        // Only a non-empty list replaces the cache; an empty or missing data field
                        // falls back to whatever list is stored.
                        if (null != dataList && !dataList.isEmpty()) {
                            sharePrefsUtils.setProductListData(JSON.toJSONString(dataList));

                            String messageMd5 = productListBean.getMessage();
                            // An empty message clears the stored md5, "no_changed" keeps the one
                            // already stored, and any other text is stored as the new md5.
                            if (TextUtils.isEmpty(messageMd5) || "no_changed".equals(messageMd5)) {
                                if (TextUtils.isEmpty(messageMd5)) {
                                    sharePrefsUtils.setProductNetMsg("");
                                }
                            } else {
                                sharePrefsUtils.setProductNetMsg(messageMd5);
                            }
                            // Marks the cache as written in this format, which lets the next
                            // initData send the stored md5.
                            sharePrefsUtils.setProductTreeCacheApiVersion(3);
                        } else {

                            dataList = sharePrefsUtils.getProductListData();
                        }
                        // The version checker gets the same list as the UI, so support flags
                        // computed later for scanned devices match what is shown.
                        DeviceVersionChecker.INSTANCE.setDeviceSupList(dataList);
                        wifiListLiveData.setValue(dataList);
                    }
                })
                .error((code, msg) -> retryInitData(hasCache))
                .failure(() -> retryInitData(hasCache))
                .build().post();
    }

    /**
     * Retries initData only when nothing was cached, because with a cache the list is already on
     * screen. Without a cache the count goes 0→1→2→3 over three retries, each after 1 s on the
     * main looper. A fourth failure resets the count and falls back to the stored list, or sets
     * isError when that is empty too.
     */
    public final void retryInitData(boolean hasCache) {
        if (hasCache) {
            requestCount = 0;
            return;
        }
        if (requestCount < 3) {
            requestCount++;
            new Handler(Looper.getMainLooper()).postDelayed(this::initData, 1000);
        } else {
            requestCount = 0;
            List<ProductListBean.DataEntity> cachedList = SharePrefsUtils.getInstance().getProductListData();
            if (cachedList == null || cachedList.isEmpty()) {
                isError.setValue(true);
            } else {
                DeviceVersionChecker.INSTANCE.setDeviceSupList(cachedList);
                wifiListLiveData.setValue(cachedList);
            }
        }
    }

    /**
     * Returns true only when a default adapter exists and it can hand out a BluetoothLeScanner, so
     * a device without Bluetooth and one whose scanner is unavailable both give false.
     */
    public boolean isNotBluetoothLeScanner() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (null != adapter && adapter.getBluetoothLeScanner() != null) { //获取对象 BluetoothLeScanner
            return true;
        } else {
            return false;
        }
    }

    /**
     * Scans through DorsarelSDK and emits every result straight away with an empty picture and
     * appSupport true. There is no de-duplication here; addBlueToochData does it by MAC address,
     * since these entries carry a BluetoothDevice and no ScanDeviceBean.
     */
    public void startLeScanByDorsarel() {
        DorsarelSDK.get().startLeScan(new BleScanResponse() {
            @Override
            public void onResult(BleDevice bleDevice) {
                String deviceName = bleDevice.getName();
                ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                modelListEntity.setName_for_show(deviceName);
                modelListEntity.setPic("");
                modelListEntity.setProductId(bleDevice.pid);
                modelListEntity.setBluetoochDevice(bleDevice.getDevice());
                modelListEntity.setAppSupport(true);
                modelListEntity.pid_report = bleDevice.pid;
                bluetoothlistLiveData.setValue(modelListEntity);

            }

            @Override
            public void onStatusChange(int i) {
            }

            @Override
            public void onError(int i, String errorMessage) {
                // Errors are only logged; the scan is not restarted.
                Log.i("onError", i + errorMessage);
            }
        }, 5000);
    }

    /**
     * Picks between the repeating stop/restart cycle and a single scan that runs up to the 120 s
     * timeout set in startLeScanByTuyaDirectly.
     */
    public void startLeScanByTuya(boolean useTimeSharing) {
        if (useTimeSharing) {
            startLeScanByTuyaByTimeSharing();
        } else {
            startLeScanByTuyaDirectly();
        }
    }

    /**
     * Starts a scan right away and arms the cycle. With both flags set, only stopLeScanByTuya can
     * end the cycle and allow a new start.
     */
    public void startLeScanByTuyaByTimeSharing() {
        if (timeSharingStarted) {
            return;
        }
        timeSharingStarted = true;
        scanRunning = true;
        startLeScanByTuyaDirectly();
        scheduleLeScanCycle();
    }

    /**
     * Starts a single ThingHomeSdk scan with a 120000 ms timeout, repeat filtering and the SINGLE
     * scan type. Each hit that has a product id goes to checkTuyaDevice, which does its own
     * de-duplication by UUID.
     */
    public void startLeScanByTuyaDirectly() {
        Log.d("zxl", "startLeScanByTuyaDirectly");

        LastStartScanTimestamp = System.currentTimeMillis();
        LeScanSetting setting = new LeScanSetting.Builder()
                .setTimeout(120000)
                .setRepeatFilter(true)
                .addScanType(ScanType.SINGLE)
                .build();
        ThingHomeSdk.getBleOperator().startLeScan(setting, mScanDeviceBean -> {
            if (mScanDeviceBean != null && mScanDeviceBean.getProductId() != null) {
                Log.d("zxl", "really got tuya device");
                checkTuyaDevice(mScanDeviceBean);
                LogUtil.d("mScanDeviceBean", "mScanDeviceBean = " + JSON.toJSONString(mScanDeviceBean));
            }
        });
    }

    /**
     * Stops the scan 2 s after it started, restarts it 4.5 s later and repeats while scanning is on.
     */
    public final void scheduleLeScanCycle() {
        // Once scanRunning is false no new cycle is scheduled; a cycle already scheduled also
        // checks it before acting.
        if (!scanRunning) {
            return;
        }
        // Taken before the timers are created, so a stopLeScanByTuya call made during either delay
        // changes scanCycleId and makes both tasks return.
        final int cycleId = scanCycleId;
        final Timer stopTimer = new Timer();
        // Timeline from the start at 0 ms: stop at 2000 ms, restart at 6500 ms, stop at 8500 ms,
        // and so on. Every restart calls scheduleLeScanCycle again, which keeps the loop going.
        stopTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Each Timer is cancelled once its single task runs, so its background thread ends
                // and does not pile up one per cycle.
                stopTimer.cancel();
                if (!scanRunning || cycleId != scanCycleId) {
                    return;
                }

                // Runs on the Timer thread, not the main thread.
                stopBleScan();
                final Timer startTimer = new Timer();
                startTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        startTimer.cancel();
                        if (!scanRunning || cycleId != scanCycleId) {
                            return;
                        }

                        startLeScanByTuyaDirectly();
                        scheduleLeScanCycle();
                    }
                }, 4500);
            }
        }, 2000);
    }

    /**
     * Stops the SDK scan but leaves the cycle flags alone, so the next timed restart still
     * happens; stopLeScanByTuya is the full stop.
     */
    public final void stopBleScan() {
        ThingHomeSdk.getBleOperator().stopLeScan();
    }

    public void stopLeScanByDorsarel() {
        DorsarelSDK.get().stopLeScan();
    }

    /**
     * Full stop: clears the flags, bumps the cycle id to disarm queued timers and empties both
     * UUID sets. A later scan therefore treats every device as new again.
     */
    public void stopLeScanByTuya() {
        scanRunning = false;
        timeSharingStarted = false;
        scanCycleId++;
        pendingUuids.clear();
        resolvedUuids.clear();
        stopBleScan();
    }

    /**
     * Skips hits missing a pid or UUID, and UUIDs already resolved or with a lookup in flight.
     * Otherwise it claims the UUID in pendingUuids and POSTs the pid to the name/picture endpoint.
     * Any non-null response leads on to fetchTuyaDeviceInfo. A null response, an error or a
     * failure releases the UUID so a later scan hit can try again.
     */
    public final void checkTuyaDevice(ScanDeviceBean scanDeviceBean) {
        String pid = scanDeviceBean.getProductId();
        String uuid = scanDeviceBean.getUuid();
        if (TextUtils.isEmpty(pid) || TextUtils.isEmpty(uuid)) {
            return;
        }

        boolean hasGotInfo = resolvedUuids.contains(uuid);
        boolean isCheckingApi = false;
        if (!hasGotInfo) {
            // add() both checks and claims the UUID: false means another hit already started a
            // lookup for it.
            isCheckingApi = !pendingUuids.add(uuid);
        }

        if (!hasGotInfo && !isCheckingApi) {
            RestClient.builder()
                    .url(Config.URL.GET_MODEL_NAME_AND_PIC_BY_PID)
                    .params("pid", pid)
                    .success(new ISuccess() {
                        @Override
                        public void onSuccess(Object response) {
                            if (response != null) {
                                fetchTuyaDeviceInfo(scanDeviceBean);
                            } else {
                                pendingUuids.remove(uuid);
                            }
                        }
                    })
                    .error((code, message) -> {
                        pendingUuids.remove(uuid);
                        LogUploadUtils.d("bleScanData checkTuyaDevice uuid = " + uuid
                                + "; code = " + code + "; message = " + message);
                    })
                    .failure(() -> pendingUuids.remove(uuid))
                    .build()
                    .post();
        }
    }

    /**
     * Asks ThingHomeSdk for the device's name and icon by product id, UUID and MAC. An entry is
     * emitted only when both are present, and only then is the UUID marked resolved; every outcome
     * releases it from pendingUuids.
     */
    public final void fetchTuyaDeviceInfo(ScanDeviceBean scanDeviceBean) {
        String uuid = scanDeviceBean.getUuid();

        ThingHomeSdk.getActivatorInstance().getActivatorDeviceInfo(scanDeviceBean.getProductId(),
                scanDeviceBean.getUuid(), scanDeviceBean.getMac(), new IThingDataCallback<ConfigProductInfoBean>() {
                    @Override
                    public void onSuccess(ConfigProductInfoBean bean) {
                        try {
                            if (bean != null && bean.getName() != null && bean.getIcon() != null) {
                                ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                                modelListEntity.setName_for_show(bean.getName());
                                modelListEntity.setPic(bean.getIcon());
                                modelListEntity.setProductId(scanDeviceBean.getProductId());
                                modelListEntity.setScanDeviceBean(scanDeviceBean);
                                // Support and sup are looked up by product id in the list that
                                // initData passed to DeviceVersionChecker.
                                modelListEntity.setAppSupport(DeviceVersionChecker.INSTANCE.checkDeviceVersion(scanDeviceBean.getProductId()));
                                modelListEntity.sup = DeviceVersionChecker.INSTANCE.getDeviceSup(scanDeviceBean.getProductId());
                                modelListEntity.model = scanDeviceBean.getProductId();
                                modelListEntity.pid_report = scanDeviceBean.getProductId();
                                bluetoothlistLiveData.setValue(modelListEntity);
                                // Done after setValue, so a UUID counts as resolved only once its
                                // entry has been emitted.
                                resolvedUuids.add(uuid);
                            }
                        } finally {
                            // In finally so that an exception while building the entry still
                            // releases the UUID; otherwise later hits for it would be skipped for
                            // good.
                            pendingUuids.remove(uuid);
                        }
                    }

                    @Override
                    public void onError(String errorCode, String errorMessage) {
                        LogUtil.e("getActivatorDeviceInfoByTuya:" + errorCode + ":" + errorMessage);
                        pendingUuids.remove(uuid);
                    }
                });
    }

    /**
     * Appends a device to the caller's list unless an entry with the same product id is already
     * the same physical device. For ScanDeviceBean entries that means the same UUID; otherwise it
     * means the same MAC address of the BluetoothDevice. A matching product id with a different
     * UUID or address is still added. Any exception ends the method silently, which can happen
     * after the add but before the reports.
     */
    public void addBlueToochData(List<ProductListBean.DataEntity.ModelListEntity> blueToochDeviceList, ProductListBean.DataEntity.ModelListEntity bluetoochDevice, CommonAdapter adapter) {
        try {
            for (int i = 0; i < blueToochDeviceList.size(); i++) {
                // Entries from all three discovery paths are compared here, so getProductId must
                // be non-null on each of them.
                if (blueToochDeviceList.get(i).getProductId().equals(bluetoochDevice.getProductId())) {
                    Log.e("发现重复的设备ProductId = ", bluetoochDevice.getProductId() + " 不添加到列表");
                    if (bluetoochDevice.getScanDeviceBean() != null) {
                        if (blueToochDeviceList.get(i).getScanDeviceBean() != null
                                && blueToochDeviceList.get(i).getScanDeviceBean().getUuid().equals(bluetoochDevice.getScanDeviceBean().getUuid())) {
                            return;
                        }
                    } else if (blueToochDeviceList.get(i).getBluetoochDevice() != null && blueToochDeviceList.get(i).getBluetoochDevice().getAddress().equals(bluetoochDevice.getBluetoochDevice().getAddress())) {
                        return;
                    }
                }
            }

            blueToochDeviceList.add(bluetoochDevice);
            adapter.notifyDataSetChanged();
            // The report source is chosen by the product id: fetchModelNameAndPic prefixes
            // COOL_KIT_BLUETOOTH_TARGET ("kz"), and BriroLin ids are Bluetooth names containing
            // TAN_GE_BLUETOOTH_TARGET ("tg"). All other entries report as "ty".
            if (bluetoochDevice.getProductId().contains(Config.COOL_KIT_BLUETOOTH_TARGET)) {
                AddDeviceTrackUtils.discoveryDeviceReport("kz", bluetoochDevice.getName_for_show(), bluetoochDevice.pid_report, "", "", bluetoochDevice.getProductId(), "");
            } else if (bluetoochDevice.getProductId().contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
                AddDeviceTrackUtils.discoveryDeviceReport("tg", bluetoochDevice.getName_for_show(), bluetoochDevice.pid_report, "", "", "", "");
            } else {
                AddDeviceTrackUtils.discoveryDeviceReport("ty", bluetoochDevice.getName_for_show(), bluetoochDevice.pid_report, "", "", "", "");
            }

            // Reports the whole current list as comma-separated "name-pid" pairs, e.g. two entries
            // give "A-p1,B-p2".
            StringBuilder nameBuilder = new StringBuilder();
            for (ProductListBean.DataEntity.ModelListEntity dataEntity : blueToochDeviceList) {
                if (nameBuilder.length() > 0) {
                    nameBuilder.append(",");
                }
                nameBuilder.append(dataEntity.getName_for_show()).append("-").append(dataEntity.pid_report);
            }
            AddDeviceTrackUtils.showDeviceListReport(nameBuilder.toString());
        } catch (Exception ex) {
        }
    }

    /**
     * Caches the default adapter in the public field; it is null on a device without Bluetooth.
     */
    public void initBlueToothAdapter() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * 打卡蓝牙开启的弹窗
     */
    public void showBluetoothOpenDialog(Context context) {
        // Any dialog already shown is dismissed first, so the field holds at most one live dialog.
        closeBluetoothOpenDialog();
        dialog = new NewConfimDialog(context);
        dialog.showCancelBut(true);
        String title = UIUtils.getString(R.string.text_bluetooth_permission_request_title);
        String content = UIUtils.getString(R.string.text_bluetooth_permission_request_content);
        String certain = UIUtils.getString(R.string.text_permission_request_confirm);
        String cancel = UIUtils.getString(com.quatator.library.R.string.text_cancel);
        // type is true for the confirm button, which leads to the permission request; the dialog
        // is closed either way.
        dialog.showDialog(title, content, certain, cancel, type -> {
            if (type) {
                requestPermission(context);
            }
            closeBluetoothOpenDialog();
        });
    }

    /**
     * 关闭蓝牙开启弹窗
     */
    public void closeBluetoothOpenDialog() {
        if (null != dialog && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 请求蓝牙权限
     */
    public void requestPermission(Context context) {
        // From API 31 the scan, connect and advertise permissions are runtime permissions, so they
        // are requested together with fine location; below that openBluetooth is called directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            XXPermissions.with(context)
                    .permission(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.ACCESS_FINE_LOCATION)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // Bluetooth is turned on only when every requested permission was
                            // granted; a partial grant does nothing here.
                            if (allGranted) {
                                openBluetooth(context);
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (doNotAskAgain) {
                                //授权被拒绝，并且选中了不再提示
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_never_tip));
                                // Opens the app's permission settings, since with "do not ask
                                // again" set, a new request would not show a system prompt.
                                XXPermissions.startPermissionActivity(context, permissions);
                            } else {
                                ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_tip));
                            }
                        }
                    });
        } else {
            this.openBluetooth(context);
        }
    }

    /**
     * 开启蓝牙
     */
    @SuppressLint("MissingPermission")
    public void openBluetooth(Context context) {
        // Does nothing when there is no adapter or Bluetooth is already on.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null != bluetoothAdapter && !bluetoothAdapter.isEnabled()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                boolean granted = XXPermissions.isGranted(context, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
                if (granted) {
                    // BluetoothAdapter.enable() is deprecated from API 33, so on those versions
                    // the system enable prompt is started as an activity instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        context.startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                    } else {
                        bluetoothAdapter.enable();
                    }
                } else {
                    ToastUtils.show(UIUtils.getString(R.string.text_bluetooth_limit_tip));
                }
            } else {
                bluetoothAdapter.enable();
            }
        }

    }

    /**
     * 判断手机蓝牙是否已开启
     */
    public boolean isOpenBlueTooth() {
        // A device without a Bluetooth adapter reports false.
        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (null != bluetoothAdapter) {
            return bluetoothAdapter.isEnabled();
        }
        return false;
    }

    /**
     * Reuses an existing receiver object. The filter covers the adapter on/off state and ACL
     * connect/disconnect events.
     */
    public void registerBluetoothReceiver(Context context) {
        if (mReceive == null) {
            mReceive = new BluetoothStateBroadcastReceive();
        }
        IntentFilter intent = new IntentFilter();
        intent.addAction(BluetoothAdapter.ACTION_STATE_CHANGED); // 监听蓝牙开关状态广播
        intent.addAction(BluetoothDevice.ACTION_ACL_CONNECTED); // 监听蓝牙连接状态广播
        intent.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED); // 监听蓝牙连接状态广播
        intent.addAction("android.bluetooth.BluetoothAdapter.STATE_OFF"); // 监听蓝牙关闭状态广播
        intent.addAction("android.bluetooth.BluetoothAdapter.STATE_ON"); // 监听蓝牙打开状态广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and later take an explicit export flag at registration; this registration
            // passes RECEIVER_EXPORTED.
            context.registerReceiver(mReceive, intent, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceive, intent);
        }
    }


    /**
     * Clearing the field lets the next register call build a fresh receiver. unregisterReceiver
     * throws IllegalArgumentException for a receiver that is not registered, which is caught and
     * logged here.
     */
    public void unregisterBluetoothReceiver(Context context) {
        try {
            if (mReceive != null) {
                context.unregisterReceiver(mReceive);
                mReceive = null;
            }
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
    }

    @SuppressLint("MissingPermission")
    public void getBluetoothDevice() {
        // Needs mContext to be a LifecycleOwner, or the cast throws ClassCastException.
        getBluetoothDevice((LifecycleOwner) mContext);
    }

    @SuppressLint("MissingPermission")
    public void getBluetoothDevice(LifecycleOwner lifecycleOwner) {
        // Every call adds another observer on the shared BleScanUtils LiveData, so calling it
        // twice with the same owner handles each device twice.
        BleScanUtils.bluetoothDevice.observe(lifecycleOwner, new Observer<BluetoothDevice>() {
            @Override
            public void onChanged(BluetoothDevice bluetoothDevice) {
                if (null != bluetoothDevice) {
                    String deviceName = bluetoothDevice.getName();
                    LogUploadUtils.d("bleScanData getBluetoothDevice deviceId = " + deviceName);
                    // Names containing the TAN_GE target go to the name-based lookup. Any other
                    // name longer than 3 characters loses its first 3 characters and is trimmed to
                    // form the device id, e.g. "ABC 12345" gives "12345".
                    if (!TextUtils.isEmpty(deviceName) && deviceName.contains(Config.TAN_GE_BLUETOOTH_TARGET)) {
                        fetchBriroLinModel(deviceName, bluetoothDevice);
                    } else if (!TextUtils.isEmpty(deviceName) && deviceName.length() > 3) {
                        String deviceId = deviceName.substring(3).trim();
                        fetchCoolkitModel(deviceId, bluetoothDevice);
                    }
                }
            }
        });
    }

    /**
     * GETs the device's base info from the stored host. A non-empty "model" field starts the
     * name/picture lookup together with the PN that BleScanUtils gives for this id; an empty model
     * ends the chain silently.
     */
    public final void fetchCoolkitModel(String deviceId, BluetoothDevice bluetoothDevice) {
        // Built as a full URL from the host in SharedPrefs and then passed to
        // RetrofitUrlManager.setUrlNotChange, not taken from the default base URL.
        String blueToothDivUrl = SharedPrefs.getInstance().getCoolkitHost() + "/v2/device/fdbaseinfo?deviceid=" + deviceId;
        final String blueToothUpUrl = RetrofitUrlManager.getInstance().setUrlNotChange(blueToothDivUrl);
        LogUploadUtils.d("bleScanData getDeviceModel deviceId = " + deviceId + "; url = " + blueToothUpUrl);
        RestClient.builder()
                .url(blueToothUpUrl)
                .success(new JsonSuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (null != response) {
                            LogUploadUtils.d("bleScanData getDeviceModel response = " + JSON.toJSONString(response));
                            // The response is serialised and parsed again so its fields can be
                            // read as a fastjson JSONObject, whatever type the callback delivered.
                            JSONObject jsonObject = JSON.parseObject(JSON.toJSONString(response));
                            String model = jsonObject.getString("model");
                            if (!TextUtils.isEmpty(model)) {
                                fetchModelNameAndPic(deviceId, model, bluetoothDevice, BleScanUtils.getDevicePN(deviceId));
                            }
                        }
                    }
                })
                .error(new DeviceModelErrorCallback())
                .failure(() -> {

                })
                .build()
                .get();
    }

    /**
     * Builds the pid as "model-PN" when a PN exists, e.g. "M1" and "P2" give "M1-P2", and plain
     * model otherwise. It then POSTs the pid and emits an entry from data.model_name and
     * data.model_pic. A response that does not parse is printed and emits nothing.
     */
    public final void fetchModelNameAndPic(String deviceId, String model, BluetoothDevice bluetoothDevice, String devicePN) {
        String pid;
        if (!TextUtils.isEmpty(devicePN)) {
            pid = String.format("%s-%s", model, devicePN);
        } else {
            pid = model;
        }
        LogUploadUtils.d("bleScanData getDeviceNameAndPic pid = " + pid + "; deviceId = " + deviceId + "; model = " + model + "; devicePN = " + devicePN);
        RestClient.builder()
                .url(Config.URL.GET_MODEL_NAME_AND_PIC_BY_PID)
                .params("pid", pid)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (null != response) {
                            try {
                                LogUploadUtils.d("bleScanData getDeviceNameAndPic response = " + JSON.toJSONString(response));
                                JSONObject jsonObject = JSON.parseObject(response.toString());
                                String data = jsonObject.getString("data");
                                String model_name = JSON.parseObject(data).getString("model_name");
                                String model_pic = JSON.parseObject(data).getString("model_pic");
                                ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                                modelListEntity.setName_for_show(model_name);
                                // The COOL_KIT prefix on the product id is what addBlueToochData
                                // uses to report this entry as "kz" and to compare it with other
                                // entries.
                                modelListEntity.setProductId(Config.COOL_KIT_BLUETOOTH_TARGET + deviceId);
                                modelListEntity.setPic(model_pic);
                                modelListEntity.setBluetoochDevice(bluetoothDevice);
                                // Support, sup, model and pid_report all use the composed pid, not
                                // the device id.
                                modelListEntity.setAppSupport(DeviceVersionChecker.INSTANCE.checkDeviceVersion(pid));
                                modelListEntity.sup = DeviceVersionChecker.INSTANCE.getDeviceSup(pid);
                                modelListEntity.pid_report = modelListEntity.model = pid;
                                bluetoothlistLiveData.setValue(modelListEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new NameAndPicErrorCallback())
                .failure(() -> {

                })
                .build()
                .post();
    }

    /**
     * Sends both the segment that Utils.extractBetweenUnderscores(devId, 1, 2) returns and the
     * full Bluetooth name. If that helper returns null, nothing is requested.
     */
    public final void fetchBriroLinModel(String devId, BluetoothDevice bluetoothDevice) {
        String blueToothDivUrl = Utils.extractBetweenUnderscores(devId, 1, 2);
        if (null == blueToothDivUrl) {
            return;
        }
        LogUploadUtils.d("bleScanData getBriroLinDeviceNameAndPic devId = " + devId + "; model_name = " + blueToothDivUrl);
        RestClient.builder()
                .url(Config.URL.GET_MODEL_NAME_AND_PIC_BY_NAME)
                .params("model_name", blueToothDivUrl)
                .params("bluetooth_name", devId)
                .success(new ISuccess() {
                    @Override
                    public void onSuccess(Object response) {
                        if (null != response) {
                            try {
                                LogUploadUtils.d("bleScanData getBriroLinDeviceNameAndPic response = " + JSON.toJSONString(response));
                                JSONObject jsonObject = JSON.parseObject(response.toString());
                                String data = jsonObject.getString("data");
                                String model_name = JSON.parseObject(data).getString("model_name");
                                String model_pic = JSON.parseObject(data).getString("model_pic");
                                ProductListBean.DataEntity.ModelListEntity modelListEntity = new ProductListBean.DataEntity.ModelListEntity();
                                modelListEntity.setName_for_show(model_name);
                                // The raw Bluetooth name becomes the product id and pid_report.
                                // Because the name contains TAN_GE_BLUETOOTH_TARGET,
                                // addBlueToochData reports it as "tg". appSupport is always true
                                // on this path and no version check is made.
                                modelListEntity.setProductId(devId);
                                modelListEntity.setPic(model_pic);
                                modelListEntity.setBluetoochDevice(bluetoothDevice);
                                modelListEntity.setAppSupport(true);
                                modelListEntity.pid_report = devId;
                                bluetoothlistLiveData.setValue(modelListEntity);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                })
                .error(new BriroLinNameAndPicErrorCallback())
                .failure(() -> {

                })
                .build()
                .post();
    }
}
