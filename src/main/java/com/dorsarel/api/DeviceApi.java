package com.dorsarel.api;

import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.model2.HomeBean2;
import com.dorsarel.model2.SweeperFileInfo;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.stub.ChainableDevice;

import java.util.List;

/**
 * Defaults are placeholders that report not-implemented; callback methods return a null Task2,
 * except fetchDeviceById, which returns whatever callNotImplemented returns.
 */
public interface DeviceApi {

    /**
     * Loads DeviceApiImpl once and caches it in ApiHolder; a ChainableDevice is cached instead
     * when loading fails, so the lookup is not retried.
     */
    static DeviceApi getInstance() {
        DeviceApi delegate = ApiHolder.getInstance().dorsarelImpl;
        if (delegate == null) {
            delegate = (DeviceApi) CommonUtils2.newInstanceOf(ModuleId.LIB_DEVICE, "DeviceApiImpl");
            if (delegate != null) {
                ApiHolder.getInstance().dorsarelImpl = delegate;
            }
        }
        if (delegate == null) {
            delegate =new ChainableDevice();
            ApiHolder.getInstance().dorsarelImpl = delegate;
        }
        return delegate;
    }

    default Task2 fetchDeviceById(long id, boolean forceRefresh, ResultCallback<HomeBean2> callback) {
        return CommonUtils2.callNotImplemented(callback);
    }

    /**
     * Delegates to createFor on the shared instance with the given owner.
     */
    static DeviceApi forDevice(LifecycleHost owner) {
        return getInstance().createFor(owner);
    }
    default Task2 fetchDevices(String where, ResultCallback<List<SweeperFileInfo>> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
    DeviceApi createFor(LifecycleHost owner);

    default Task2 fetchConfig(String devId, ResultCallback<TimerTask2> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
    default Task2 sendCommand(String devId, String command, int active, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
    default Task2 saveSettings(String devId, String authCode, String ssid, String password, boolean errorLog, boolean vacuumperformance, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default Task2 updateDevice(String id, String longitude, String latitude, boolean include, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
    default Task2 deleteDevices(List<String> ids, String where, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default void fetchTimer(DeviceBean2 deviceBean, ResultCallback<Timer> callback) {
        CommonUtils2.callNotImplemented(callback);
    }

    /**
     * Does nothing by default.
     */
    default void clearCache() {}

    /**
     * Reports not-implemented and returns 0.
     */
    default long getTimestamp() {
        CommonUtils2.notImplemented();
        return 0L;
    }

    default void setFlag(String scene, boolean flag) {
        CommonUtils2.notImplemented();
    }
}
