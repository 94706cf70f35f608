/*
 * Sets up the SDK for the app's main process and routes its calls: device pages and queries go to
 * the A8 implementation or the device APIs, Bluetooth activation and scanning go to the
 * BleActivator, and module records live in the DeviceTransferApi map. init stores the application
 * context, registers activity tracking, fills ApiHolder with the sweeper, P2P and device
 * implementations, and watches for locale changes. Several device calls accept only products whose
 * type is 2.
 */
package com.dorsarel.sdkimpl;

import android.app.ActivityManager;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.dorsarel.app.AppContext;
import com.dorsarel.api.AccountApi;
import com.dorsarel.api.ApiHolder;
import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.ble.ActivatorProvider;
import com.dorsarel.ble.BleActivator;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.connectivity.BleScanner;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.module.ModuleManager;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.sdk.CommonListener;
import com.dorsarel.lib.livi.sdk.DorsarelA8;
import com.dorsarel.lib.livi.sdk.DorsarelSDK;
import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.log.Logger2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.sweeper.DeviceConverter;
import com.dorsarel.sweeper.HomeDeviceManager;
import com.dorsarel.sweeper.SweeperController;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.util.MainHandler;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Process-wide singleton behind DorsarelSDK.
 */
public class DorsarelSDKImpl implements DorsarelSDK {

    /**
     * Created by get with double-checked locking.
     */
    public static volatile DorsarelSDKImpl instance;

    public static DorsarelA8 a8Instance;

    /**
     * Null until setShareDeviceListener is called.
     */
    public CommonListener<String> shareListener;

    @Override
    public void init(Application application) {
        // Turned off before the process check, so it applies to secondary processes too.
        Logger2.debugEnabled = false;
        String processName = CommonUtils2.processName;
        if (processName == null) {
            // Look up the name of the current process and cache it once found
            int myPid = android.os.Process.myPid();
            // Starts empty so a failed lookup still compares against the package name; only a
            // found name is cached, so a later init looks it up again.
            processName = "";
            for (ActivityManager.RunningAppProcessInfo info : ((ActivityManager) application
                    .getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses()) {
                if (info.pid == myPid) {
                    processName = info.processName;
                    CommonUtils2.processName = processName;
                    break;
                }
            }
        }
        // Only the process whose name equals the package name continues; any other marks the app
        // not visible and skips all setup.
        if(!processName.equals(application.getPackageName())) {
            ActivityTracker.getInstance().appVisible = false;
            return;
        }
        Logger2.logInfo("DorsarelSDKImpl init");
        AppContext.context = application;
        Handler mainHandler = MainHandler.mainHandler;
        application.registerActivityLifecycleCallbacks(ActivityTracker.getInstance().callbacks);
        ApiHolder.getInstance().sweeperApi = new SweeperController();
        ApiHolder.getInstance().p2pCallback = ModuleManager.getInstance();
        ApiHolder.getInstance().dorsarelImpl = new HomeDeviceManager();
        DorsarelA8.get().initWebUrl();
        // Cached device data is cleared only when a user is already logged in at startup.
        if (AccountApi.getInstance().isLoggedIn()) {
            DeviceApi.getInstance().clearCache();
        }
        IntentFilter localeFilter = new IntentFilter();
        localeFilter.addAction(Intent.ACTION_LOCALE_CHANGED);
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals(Intent.ACTION_LOCALE_CHANGED)) {
                    Logger2.logInfo("语言切换了");
                    // Same transfer reset as setLocale, plus the cached time zone data is dropped.
                    DeviceTransferApi.getInstance().reset();
                    TimeZoneManager.getInstance().cache = null;
                }
            }
        }, localeFilter);
    }

    /**
     * Stores the locale, clears the cached resources and resets the transfer API.
     */
    @Override
    public void setLocale(Locale locale) {
        AppContext.locale = locale;
        AppContext.cachedResources = null;
        DeviceTransferApi.getInstance().reset();
    }

    /**
     * Each Bluetooth method casts ActivatorProvider.get() to BleActivator and passes its arguments
     * through unchanged.
     */
    @Override
    public void startActivatorDevice(BluetoothDevice bluetoothDevice, String ssid, String password,
                                           String token, long timeout, long interval,
                                           BleActivatorResponse response) {
        ((BleActivator)ActivatorProvider.get()).startActivation(
                bluetoothDevice, ssid, password, token, timeout, interval, response);
    }

    @Override
    public void stopActivatorDevice() {
        ((BleActivator)ActivatorProvider.get()).reset();
    }

    @Override
    public void startLeScan(BleScanResponse response, long timeout) {
        ((BleActivator)ActivatorProvider.get()).startScan(response, timeout);
    }

    /**
     * Does nothing when no scan is running; the scan callback is cleared only after a running scan
     * is stopped.
     */
    @Override
    public void stopLeScan() {
        BleActivator activator = ((BleActivator)ActivatorProvider.get());
        BleScanner scanner = activator.getScanner();
        if(scanner.scanning) {
            scanner.stopScan();
        } else {
            return;
        }
        activator.scanCallback = null;
    }

    @Override
    public void getLaterSweeperData(DeviceBean deviceBean, ResultCallback<SweeperHistoryBean> consumer) {
        // Only type 2 products are converted and queried; others get code -2 and a null result.
        if (DeviceTransferApi.getInstance().getTypeOf(deviceBean.productId) == 2) {
            DeviceBean2 deviceBean2 = DeviceConverter.getInstance().convertDevice(deviceBean);
            DeviceControlApi.getInstance().fetchSweeperHistory(deviceBean2, consumer);
        } else {
            consumer.callback(-2, "This device is not supported", null);
        }
    }

    @Override
    public int getBatteryInfo(DeviceBean deviceBean) {
        // Returns what the transfer API reports for the product id and dps, with no type check.
        return DeviceTransferApi.getInstance().sendCommand(deviceBean.productId, deviceBean.dps);
    }

    @Override
    public void getNextTimer(DeviceBean deviceBean, ResultCallback<Timer> consumer) {
        // Unlike the history query, no product type check runs here.
        DeviceBean2 deviceBean2 = DeviceConverter.getInstance().convertDevice(deviceBean);
        DeviceApi.getInstance().fetchTimer(deviceBean2, consumer);
    }

    @Override
    public boolean toCleanHistoryPage(Context context, DeviceBean deviceBean) {
        if (DeviceTransferApi.getInstance().getTypeOf(deviceBean.productId) == 2) {
            return DorsarelA8.get().toCleanHistoryPage(context, deviceBean);
        }
        return false;
    }

    @Override
    public boolean toDevicePage(Context context, DeviceBean deviceBean) {
        DeviceTransferApi transfer = DeviceTransferApi.getInstance();
        if (transfer.getTypeOf(deviceBean.productId) == 2) {
            // The transfer's name for the product is passed as the model and its key as the name,
            // which ensureModule then stores.
            return DorsarelA8.get().toDevicePage(context, deviceBean,
                    transfer.getNameOf(deviceBean.productId), transfer.getKeyOf(deviceBean.productId));
        }
        return false;
    }

    /**
     * Ignores updates unless a current device exists and its devId matches the incoming bean; only
     * then is the converted bean attached.
     */
    @Override
    public void updateDevice(DeviceBean deviceBean) {
        DeviceBean2 deviceData = DeviceManager.getInstance().getCurrentDevice();
        if (deviceData == null) {
            return;
        }
        if (!TextUtils.equals(deviceData.devId, deviceBean.getDevId())) {
            return;
        }
        DeviceBean2 deviceBean2 = DeviceConverter.getInstance().convertDevice(deviceBean);
        DeviceControlApi.getInstance().attach(deviceBean2);
    }

    @Override
    public Map<String, ModuleInfo> getModules() {
        return DeviceTransferApi.getInstance().getModules();
    }

    /**
     * Adds or replaces the entry for the module's pId in the map from getModules and publishes
     * that whole map under "modules".
     */
    @Override
    public void updateModule(ModuleInfo moduleInfo) {
        Map<String, ModuleInfo> modules = getModules();
        modules.put(moduleInfo.getpId(), moduleInfo);
        LiveDataHub.getInstance().obtainLiveData("modules").setValue(modules);
    }

    /**
     * For duplicate pIds the later item wins, and the map is published once after all are added.
     */
    @Override
    public void updateModules(List<ModuleInfo> moduleInfos) {
        Map<String, ModuleInfo> modules = getModules();
        for (ModuleInfo moduleInfo : moduleInfos) {
            modules.put(moduleInfo.getpId(), moduleInfo);
        }
        LiveDataHub.getInstance().obtainLiveData("modules").setValue(modules);
    }

    @Override
    public CommonListener<String> getShareDeviceListener() {
        return shareListener;
    }

    @Override
    public void setShareDeviceListener(CommonListener<String> listener) {
        this.shareListener = listener;
    }

    /**
     * The second null check inside the lock ensures racing threads still create only one instance.
     */
    public static DorsarelSDKImpl get() {
        if (instance == null) {
            synchronized (DorsarelSDKImpl.class) {
                if (instance == null) {
                    instance = new DorsarelSDKImpl();
                }
            }
        }
        return instance;
    }
}
