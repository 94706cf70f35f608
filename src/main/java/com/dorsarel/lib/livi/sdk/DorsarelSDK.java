/*
 * Declares the SDK's public operations: setup and locale, device pages and status queries, module
 * info storage, and Bluetooth scanning and network provisioning. Default methods fill in timeouts
 * and forward to the versions that take every argument. get() returns the implementation from
 * DorsarelSDKImpl, so callers never build one themselves.
 */
package com.dorsarel.lib.livi.sdk;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.ModuleInfo;
import com.dorsarel.lib.livi.sdk.ble.BleActivatorResponse;
import com.dorsarel.lib.livi.sdk.ble.BleScanResponse;
import com.dorsarel.sdkimpl.DorsarelSDKImpl;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Main SDK entry point; get() hands back the instance from DorsarelSDKImpl.
 */
public interface DorsarelSDK {

    /**
     * Type codes, 1 for A5 and 2 for A8.
     */
    int TYPE_A5 = 1;
    int TYPE_A8 = 2;

    /**
     * sdk初始化
     */
    void init(Application application);

    /**
     * 设置当前app语言
     */
    void setLocale(Locale locale);

    /**
     * 设置分享设备监听
     */
    void setShareDeviceListener(CommonListener<String> listener);

    /**
     * 获取当前分享设备监听
     */
    CommonListener<String> getShareDeviceListener();

    /**
     * 更新设备信息
     */
    void updateDevice(DeviceBean device);

    /**
     * 创建主页界面
     */
    boolean toDevicePage(Context context, DeviceBean device);

    /**
     * 获取机器人电量信息
     */
    int getBatteryInfo(DeviceBean deviceBean);

    /**
     * 查看机器人最新的清扫工作
     */
    void getLaterSweeperData(DeviceBean deviceBean, ResultCallback<SweeperHistoryBean> callback);

    /**
     * 创建清扫历史界面
     */
    boolean toCleanHistoryPage(Context context, DeviceBean deviceBean);

    /**
     * 查看最新的定时任务状态
     */
    void getNextTimer(DeviceBean deviceBean, ResultCallback<Timer> callback);

    /**
     * 更新ModuleInfo列表
     */
    void updateModules(List<ModuleInfo> moduleInfos);

    /**
     * 更新ModuleInfo信息
     */
    void updateModule(ModuleInfo moduleInfo);

    /**
     * 获取当前ModuleInfos列表
     */
    Map<String, ModuleInfo> getModules();

    /**
     * 开始扫描蓝牙，默认5s
     */
    default void startLeScan(BleScanResponse callback) {
        // Passes 5000 ms, the 5-second default, to the overload that takes an explicit timeout.
        startLeScan(callback, 5000L);
    }

    /**
     * startLeScan 扩展
     */
    void startLeScan(BleScanResponse callback,long scanTimeOutMills);

    /**
     * 停止扫描
     */
    void stopLeScan();

    /**
     * 开始配网
     */
    default void startActivatorDevice(BluetoothDevice device,String ssid,String password,String homeId,long homeIdEffectiveTime,BleActivatorResponse response) {
        // Supplies 100000 ms, or 100 seconds, as scanTimeOutMills and forwards every other
        // argument unchanged to the full overload.
        startActivatorDevice(device, ssid, password, homeId, homeIdEffectiveTime, 100000L, response);
    }

    /**
     * 开始配网扩展
     */
    void startActivatorDevice(BluetoothDevice device, String ssid, String password, String homeId, long homeIdEffectiveTime, long scanTimeOutMills, BleActivatorResponse response);

    /**
     * 停止配网
     */
    void stopActivatorDevice();

    /**
     * 获取SDK实例接口
     */
    static DorsarelSDK get(){
        // Every call goes through DorsarelSDKImpl.get(), so all callers share what it returns.
        return DorsarelSDKImpl.get();
    }

}
