/*
 * Robot control service, resolved through ApiHolder's sweeperApi slot, then a DeviceControlApiImpl
 * from LIB_DEVICE, then a cached NoOpListener. Most methods are defaults that report
 * not-implemented, so an implementation overrides only what it supports. Many convenience forms
 * only forward to a wider method with a fixed flag. Overriding bindDeviceOptional, sendParamsWith,
 * fetchHistoryWith, deleteDevices2 or deleteDevice2 therefore also changes every shorter form that
 * leads to it.
 */
package com.dorsarel.api;

import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.model2.NamedItem;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.stub.NoOpListener;

import java.util.List;
import java.util.Map;

/**
 * Every default here is a placeholder: void methods report not-implemented, and methods taking a
 * callback hand it to callNotImplemented and return a null Task2, so callers must accept a null
 * task. The short command forms hand on to bindDeviceOptional and sendParamsWith.
 */
public interface DeviceControlApi {

    /**
     * Whatever is found first is stored in ApiHolder, including the NoOpListener fallback, so
     * later calls skip the lookup.
     */
    static DeviceControlApi getInstance() {
        DeviceControlApi delegate = ApiHolder.getInstance().sweeperApi;
        if (delegate == null) {
            delegate = (DeviceControlApi) CommonUtils2.newInstanceOf(ModuleId.LIB_DEVICE, "DeviceControlApiImpl");
            if (delegate != null) {
                ApiHolder.getInstance().sweeperApi = delegate;
            }
        }
        if (delegate == null) {
            delegate = new NoOpListener();
            ApiHolder.getInstance().sweeperApi = delegate;
        }
        return delegate;
    }
    /**
     * Returns whatever the shared implementation's createFor gives for this owner.
     */
    static DeviceControlApi forDevice(LifecycleHost owner) {
        return getInstance().createFor(owner);
    }
    DeviceControlApi createFor(LifecycleHost owner);

    /**
     * Lifecycle hooks that do nothing by default and, unlike most defaults here, report nothing.
     */
    default void onStart() {}
    default void onStop(){}
    /**
     * attach and createFor have no default, so every implementation must provide them.
     */
    void attach(DeviceBean2 device);

    default void release() {
        CommonUtils2.notImplemented();
    }
    default void reset() {CommonUtils2.notImplemented();}

    default void connect() {
         CommonUtils2.notImplemented();
    }

    default void disconnect() {
        CommonUtils2.notImplemented();
    }

    default void cleanup() {
        CommonUtils2.notImplemented();
    }

    default void prepare(String devId) {
        CommonUtils2.notImplemented();
    }

    default void dispose(String devId) {
        CommonUtils2.notImplemented();
    }

    /**
     * The result arrives as bytes rather than a Boolean. With no implementation, the callback gets
     * the not-implemented report and the caller gets null.
     */
    default Task2 sendRaw(String rawCommand, String value, boolean sendValue, ResultCallback<byte[]> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default Task2 checkValidity(int param, ResultCallback<Boolean> userValidityCallback) {
        CommonUtils2.callNotImplemented(userValidityCallback);
        return null;
    }

    default Task2 listDevices(ResultCallback<List<UpgradeInfoBean2>> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default Task2 countDevices(ResultCallback<Integer> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default Task2 checkState(int enabled, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    /**
     * Same as fetchHistoryWith with autoFetch set to true.
     */
    default Task2 fetchHistory(String devId, int index, int limit, ResultCallback<SweeperHistory2> callback) {
        // Overriding fetchHistoryWith is enough to serve this form as well.
        return fetchHistoryWith(devId, index, limit, true, callback);
    }

    default Task2 fetchHistoryWith(String devId, int index, int limit, boolean autoFetch, ResultCallback<SweeperHistory2> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }
    default Task2 checkForUpdate(String devId, ResultCallback<UpgradeInfoBean2> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default Task2 deleteCloudRecords(String folder, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    /**
     * Forwards with fetch set to true, so deleteDevices2 decides the behaviour of both forms.
     */
    default Task2 deleteDevices(Map<String, Object> params, ResultCallback<Boolean> callback) {
        return deleteDevices2(params, true, callback);
    }
    default Task2 deleteDevices2(Map<String, Object> params, boolean fetch, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    /**
     * Same pattern for a single NamedItem: deleteDevice2 receives fetch as true.
     */
    default Task2 deleteDevice(NamedItem args, ResultCallback<Boolean> callback) {
        return deleteDevice2(args, true, callback);
    }

    default Task2 deleteDevice2(NamedItem args, boolean fetch, ResultCallback<Boolean> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    default void updateItem(NamedItem item) {
        CommonUtils2.notImplemented();
    }

    default Task2 fetchName(String folderPath, ResultCallback<String> callback) {
        CommonUtils2.callNotImplemented(callback);
        return null;
    }

    /**
     * Returns nothing, so the result reaches the caller only through the callback.
     */
    default void fetchSweeperHistory(DeviceBean2 deviceBean, ResultCallback<SweeperHistoryBean> callback) {
        CommonUtils2.callNotImplemented(callback);
    }

    default void sendValue(String devId, String key, Object value) {
        CommonUtils2.notImplemented();
    }

    /**
     * Returns null without a not-implemented report, so callers see no difference between an
     * unsupported call and an empty answer.
     */
    default String getFactoryResetParams(String productId, String type) {
        return null;
    }

    // Robot commands and queries that the screens send. The short forms go out through
    // bindDeviceOptional and sendParamsWith, with errors reported.

    default Task2 bindDevice(KeyValueBean command, ResultCallback<Boolean> callback) {
        // bindDevice and sendCommand(KeyValueBean) are the same call, since both pass wait as true
        // to bindDeviceOptional.
        return bindDeviceOptional(command, true, callback);
    }

    default Task2 bindDeviceOptional(KeyValueBean command, boolean wait, ResultCallback<Boolean> callback) {
        // Returns whatever callNotImplemented returns for the callback, and the short forms that
        // return this value pass it on unchanged.
        return CommonUtils2.callNotImplemented(callback);
    }

    default Task2 sendCommand(KeyValueBean command, ResultCallback<Boolean> callback) {
        return bindDeviceOptional(command, true, callback);
    }

    /**
     * Map commands go to sendParamsWith with wait true, the same route as sendParams(Map) and
     * requestStatus.
     */
    default Task2 sendCommand(Map<String, Object> command, ResultCallback<Boolean> callback) {
        return sendParamsWith(command, true, callback);
    }

    /**
     * The only short KeyValueBean form that lets the caller choose wait instead of fixing it to
     * true.
     */
    default Task2 sendParams(KeyValueBean command, boolean wait, ResultCallback<Boolean> callback) {
        return bindDeviceOptional(command, wait, callback);
    }

    default Task2 sendParams(Map<String, Object> params, ResultCallback<Boolean> callback) {
        return sendParamsWith(params, true, callback);
    }

    default Task2 sendParamsWith(Map<String, Object> params, boolean wait, ResultCallback<Boolean> callback) {
        return CommonUtils2.callNotImplemented(callback);
    }

    /**
     * Sends its map exactly as sendParams(Map) does, through sendParamsWith with wait true.
     */
    default Task2 requestStatus(Map<String, Object> params, ResultCallback<Boolean> callback) {
        return sendParamsWith(params, true, callback);
    }

    /**
     * Like bindDeviceOptional, this method and the two after it return the result of
     * callNotImplemented rather than a null task.
     */
    default Task2 checkFlag(String name, ResultCallback<Boolean> callback) {
        return CommonUtils2.callNotImplemented(callback);
    }

    default Task2 fetchAll(ResultCallback<Boolean> callback) {
        return CommonUtils2.callNotImplemented(callback);
    }

    default Task2 fetchInfo(String devId, ResultCallback<NamedItem> callback) {
        return CommonUtils2.callNotImplemented(callback);
    }

    /** Cloud address of a stored file; null without a cloud. */
    default String getCloudFileUrl(String bucket, String path) {
        CommonUtils2.notImplemented();
        return null;
    }

    /** Prepares the firmware upgrade handle of a device. */
    default void deleteDevice(String devId) {
        CommonUtils2.notImplemented();
    }

    /** Cloud address of a stored file; null without a cloud. */
    default String buildCommand(String bucket, String fileName) {
        CommonUtils2.notImplemented();
        return null;
    }

    /**
     * Takes the same KeyValueBean command type as sendCommand but has no callback, so its default
     * can only report not-implemented.
     */
    default void stopDevice(KeyValueBean command) {
        CommonUtils2.notImplemented();
    }

    default void forget(String devId) {
        CommonUtils2.notImplemented();
    }

    /**
     * Unlike DeviceApi.clearCache, which is empty, this default reports not-implemented.
     */
    default void clearCache() {
        CommonUtils2.notImplemented();
    }

    default void startLocalMode() {
        CommonUtils2.notImplemented();
    }

    default void closeLanConnection() {
        CommonUtils2.notImplemented();
    }
}
