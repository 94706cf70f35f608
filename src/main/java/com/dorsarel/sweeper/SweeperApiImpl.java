/*
 * Adapts DeviceControlApi to a SweeperController session and a lifecycle host. Most operations
 * follow one pattern: session.submit wraps the caller's callback in a Task2 bound to the host, a
 * text tag labels it, a SweeperCloudApi ...Later method attaches the cloud work, and the task is
 * started. Operations that pass the session to SweeperCloudApi start the task through
 * session.execute, while those keyed by an explicit device or factory id call run() directly. The
 * simpler operations just delegate to the session.
 */
package com.dorsarel.sweeper;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.Task2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.SweeperHistoryBean;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.NamedItem;
import com.dorsarel.model2.SweeperHistory2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.upgrade.UpgradeInfoBean2;

import java.util.List;
import java.util.Map;

public class SweeperApiImpl implements DeviceControlApi {
    /**
     * Set only through setSession and used by every method except createFor, so it must be set
     * before any other call.
     */
    public SweeperController session;
    /**
     * Lifecycle host given to createFor. Every submit receives it, so createFor should run before
     * the task methods.
     */
    public LifecycleHost context;

    public SweeperApiImpl() {
    }

    @Override
    public DeviceControlApi createFor(LifecycleHost lifecycleHost) {
        this.context = lifecycleHost;
        // Makes sure the host has its handler before any task bound to it is created. It returns
        // this, so one instance serves every binding and the most recent host replaces the earlier
        // one.
        lifecycleHost.ensureHandler();
        return this;
    }


    @Override
    public Task2 countDevices(ResultCallback<Integer> callback) {
        Task2 internalTask = session.submit(context, callback);
        internalTask.tag = "获取自动升级状态";
        SweeperCloudApi.getInstance().getAutoUpgradeSwitchLater(session, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    public Task2 updateCloudConfig(String devId, ResultCallback<String> callback) {
        // Stamps the update time in DeviceManager before the task is even created.
        DeviceManager.getInstance().updateTime = System.currentTimeMillis();
        Task2 internalTask = session.submit(context, callback);
        internalTask.tag = "更新云存储配置";
        SweeperCloudApi.getInstance().updateCloudConfigLater(devId, internalTask);
        internalTask.run();
        return internalTask;
    }

    @Override
    public Task2 listDevices(ResultCallback<List<UpgradeInfoBean2>> callback) {
        // Wraps the callback so that a non-null list is cached in DeviceManager before the caller
        // sees it. A null list leaves the earlier cache in place.
        Task2 internalTask = session.submit(context, new ResultCallback<List<UpgradeInfoBean2>>() {
            @Override
            public void callback(int code, String message, List<UpgradeInfoBean2> items) {
                if (items != null) {
                    DeviceManager.getInstance().items = items;
                }
                callback.callback(code, message, items);
            }
        });
        internalTask.tag = "获取固件升级信息";
        SweeperCloudApi.getInstance().getOtaInfoLater(session, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public void connect() {
        // Marks the session running, subscribes its network callback to activity changes, and
        // seeds networkOnline from whether any activity is started. This lets connectIfReady and
        // the later P2P success check see the current state.
        session.running = true;
        ActivityTracker.getInstance().addListener(session.networkCallback);
        session.networkOnline = ActivityTracker.getInstance().isAnyActivityStarted();
        session.connectIfReady();
    }

    @Override
    public String buildCommand(String productId, String deviceId) {
        return session.getCloudFileUrl(productId, deviceId);
    }


    public void setSession(SweeperController vacCleanerService) {
        this.session = vacCleanerService;
    }

    @Override
    public void stopDevice(KeyValueBean bean) {
        session.stopDevice(bean);
    }

    @Override
    public Task2 fetchInfo(String factoryId, ResultCallback<NamedItem> callback) {
        Task2 internalTask = session.submit(context, callback);
        // Failures of this fetch are not reported, unlike the other tasks, whose reportError is
        // either left unset or taken from the caller's required flag.
        internalTask.reportError = false;
        internalTask.tag = "获取当前清扫数据";
        SweeperCloudApi.getInstance().getCurrentPathLater(factoryId, internalTask);
        internalTask.run();
        return internalTask;
    }

    @Override
    public Task2 fetchName(String deviceId, ResultCallback<String> callback) {
        ResultCallback<String> resultCallback = new ResultCallback<String>() {

            @Override
            public void callback(int retCode, String response, String obj) {
                // A zero return code triggers a refresh for the device before the original
                // callback runs. Other codes are forwarded unchanged.
                if (retCode == 0) {
                    session.scheduleRefresh(deviceId);
                }
                callback.callback(retCode, response, obj);
            }
        };
        Task2 internalTask = session.submit(context, resultCallback);
        internalTask.tag = "初始化云存储配置";
        SweeperCloudApi.getInstance().initCloudConfigLater(deviceId, internalTask);
        internalTask.run();
        return internalTask;
    }

    @Override
    public void attach(DeviceBean2 deviceBean2) {
        session.attach(deviceBean2);
    }

    @Override
    public void fetchSweeperHistory(DeviceBean2 deviceBean2, ResultCallback<SweeperHistoryBean> callback) {
        session.fetchSweeperHistory(deviceBean2, callback);
    }

    @Override
    public void sendValue(String deviceId, String dpId, Object dpValue) {
        session.sendValue(deviceId, dpId, dpValue);
    }

    @Override
    public Task2 checkState(int enabled, ResultCallback<Boolean> callback) {
        Task2 internalTask = session.submit(context, callback);
        internalTask.tag = "设置自动升级状态";
        SweeperCloudApi.getInstance().setAutoUpgradeSwitchLater(session, enabled, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public Task2 bindDeviceOptional(KeyValueBean bean, boolean required, ResultCallback<Boolean> callback) {
        // The bean's key is sent as the data point id and its value as the data point value. The
        // required flag decides whether failures are reported.
        String dpId = bean.key;
        String dpValue = bean.value;
        Task2 internalTask = session.submit(context, callback);
        internalTask.reportError = required;
        internalTask.tag = "控制设备-dp-v";
        SweeperCloudApi.getInstance().publishDpOnDeviceLater(session, dpId, dpValue, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public Task2 sendParamsWith(Map<String, Object> dps, boolean required, ResultCallback<Boolean> callback) {
        Task2 internalTask = session.submit(context, callback);
        internalTask.reportError = required;
        internalTask.tag = "控制设备-map";
        SweeperCloudApi.getInstance().publishDpMapLater(session, dps, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public Task2 sendRaw(String deviceId, String path, boolean required, ResultCallback<byte[]> callback) {
        // Byte data is fetched by device id and path, and the task runs at once instead of going
        // through session.execute.
        Task2 internalTask = session.submit(context, callback);
        internalTask.reportError = required;
        internalTask.tag = "获取数据内容";
        SweeperCloudApi.getInstance().getSweeperByteDataLater(deviceId, path, internalTask);
        internalTask.run();
        return internalTask;
    }

    @Override
    public Task2 fetchHistoryWith(String factoryId, int timeout, int start, boolean required, ResultCallback<SweeperHistory2> callback) {
        Task2 internalTask = session.submit(context, callback);
        internalTask.reportError = required;
        internalTask.tag = "获取历史清扫记录";
        SweeperCloudApi.getInstance().getSweeperHistoryLater(factoryId, timeout, start, internalTask);
        internalTask.run();
        return internalTask;
    }

    @Override
    public Task2 fetchAll(ResultCallback<Boolean> callback) {
        Task2 internalTask = session.submit(context, callback);
        // Hands the session itself to removeDeviceLater, so the device is taken from the session
        // rather than from an argument.
        internalTask.tag = "移除设备";
        SweeperCloudApi.getInstance().removeDeviceLater(session, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public Task2 checkFlag(String name, ResultCallback<Boolean> callback) {
        Task2 internalTask = session.submit(context, callback);
        internalTask.tag = "修改设备名称";
        SweeperCloudApi.getInstance().renameDeviceLater(session, name, internalTask);
        session.execute(internalTask);
        return internalTask;
    }

    @Override
    public void reset() {
        session.reset();
    }
}
