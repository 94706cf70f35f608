/*
 * Keeps one SDK home object per home id, with status, device-status and warning listeners
 * attached, and turns SDK events into home-detail refreshes or edits of the shared device list
 * held by DeviceManager, which it then republishes through LiveDataHub. It is also the TaskRunner
 * for every request: tasks are tracked in requests and run on the shared TaskExecutor pool.
 * createFor hands each page its own cached HomeRequests, and the lifecycle registry calls
 * removePage to cancel that page's tasks and drop the entry. Shared state lives in the
 * DeviceManager singleton (loadingHomeDetail, lastTime, device list, current device) and in
 * DeviceStateStore's pending data points. clearCache registers the home change listener.
 */
package com.dorsarel.sweeper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dorsarel.api.AccountApi;
import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.api.TaskExecutor;
import com.dorsarel.api.TaskRunner;
import com.dorsarel.api.Task2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.json.GsonHolder;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lifecycle2.ActivityLifecycleRegistry;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.lifecycle2.LiveDataHub;
import com.dorsarel.log.Logger2;
import com.dorsarel.model2.HomeBean2;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.util.MainHandler;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;
import com.calverex.smart.home.sdk.api.IThingHomeChangeListener;
import com.calverex.smart.home.sdk.api.IThingHomeDeviceStatusListener;
import com.calverex.smart.home.sdk.api.IThingHomeManager;
import com.calverex.smart.home.sdk.api.IThingHomeStatusListener;
import com.calverex.smart.home.sdk.api.IWarningMsgListener;
import com.calverex.smart.home.sdk.bean.WarnMessageBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Extends HomeRequests, so it can issue requests with no page attached; its manager field points
 * back at itself.
 */
public class HomeDeviceManager extends HomeRequests implements TaskRunner {
    // 所要执行的请求
    public List<Task2> requests = new LinkedList<>();

    // 当前附着在哪个页面上
    public Map<LifecycleHost, HomeRequests> pageDevices;
    /**
     * Built with removePage as its callback; createFor registers each new page here once.
     */
    public ActivityLifecycleRegistry pageCache;

    /**
     * Keyed by home id and filled in fetchDeviceById together with homes, so each home's listener
     * bundle is kept next to its SDK home.
     */
    public Map<Long, HomeListeners> homeListeners;
    public Map<Long, IThingHome> homes;

    // 涂鸦home监听
    public IThingHomeChangeListener homeChangeListener;
    /**
     * Set before the registration attempt, so a null home manager or a thrown exception is not
     * retried on later calls.
     */
    public boolean registered;

    @Override
    public String getTag() {
        return "Dev==>------>";
    }

    /**
     * Registers the home change listener with the SDK on the first call only.
     */
    @Override
    public void clearCache() {
        if (!registered) {
            registered = true;
            try {
                IThingHomeManager homeManagerInstance = ThingHomeSdk.getHomeManagerInstance();
                if (null != homeManagerInstance) {
                    homeManagerInstance.registerThingHomeChangeListener(homeChangeListener);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    @NonNull
    @Override
    public ThreadPoolExecutor getExecutor() {
        // Every task runs on the one shared pool from TaskExecutor.
        return TaskExecutor.getInstance().getExecutor();
    }

    @Override
    public List<Task2> getRunning() {
        return requests;
    }

    public HomeDeviceManager() {
        // Lets the inherited request methods submit and execute their tasks on this runner.
        manager = this;

        pageCache = new ActivityLifecycleRegistry(this::removePage);


        homeChangeListener = new IThingHomeChangeListener() {
            @Override
            public void onHomeAdded(long homeId) {
                logValues("IThingHomeChangeListener onHomeAdded, homeId:", homeId);
            }

            @Override
            public void onHomeInfoChanged(long homeId) {
                logValues("IThingHomeChangeListener onHomeInfoChanged, homeId:", homeId);
            }

            @Override
            public void onSharedDeviceList(List<DeviceBean> sharedDeviceList) {
                logValues("IThingHomeChangeListener onSharedDeviceList, sharedDeviceList:", sharedDeviceList);
                // Waits 500 ms, then reloads the stored home id and discards the result.
                MainHandler.mainHandler.postDelayed(() -> refreshHomeDetail(getTimestamp(), false), 500L);
            }

            @Override
            public void onSharedGroupList(List<GroupBean> sharedGroupList) {
                logValues("IThingHomeChangeListener onSharedGroupList, sharedGroupList:", sharedGroupList);
                MainHandler.mainHandler.postDelayed(() -> refreshHomeDetail(getTimestamp(), false), 500L);
            }

            @Override
            public void onHomeInvite(long homeId, String homeName) {
                logValues("IThingHomeChangeListener onHomeInvite, ", homeId, ", homeName:", homeName);
            }

            @Override
            public void onHomeRemoved(long homeId) {
                logValues("IThingHomeChangeListener onHomeRemoved, homeId:", homeId);
            }

            @Override
            public void onServerConnectSuccess() {
                logRaw("IThingHomeChangeListener onServerConnectSuccess");
                // The reconnect message is shown only when a disconnect was flagged, and the flag
                // is then cleared so it shows once.
                if (DeviceManager.getInstance().serverDisconnected) {
                    showResource(R.string.livi_the_server_has_reconnected);
                    DeviceManager.getInstance().serverDisconnected = false;
                }
                if (!AccountApi.getInstance().isLoggedIn())
                    return;
                long homeId = DeviceApi.getInstance().getTimestamp();
                // Skips the reload when no home id is stored (-1) or no home detail request has
                // been made yet (lastTime 0).
                if (homeId == -1L || DeviceManager.getInstance().lastTime == 0L)
                    return;
                // Reload the home only if the last request is at least 5 seconds old
                if (System.currentTimeMillis() - DeviceManager.getInstance().lastTime >= 5000) {
                    DeviceApi.getInstance().fetchDeviceById(homeId, false, new ResultCallback() {

                        @Override
                        public void callback(int code, String message, Object data) {
                            // If checkAndClearPending returns false, the detail just loaded is
                            // treated as possibly stale and fetched once more; that second result
                            // is ignored by HomeDetailCallback.
                            if (!DeviceStateStore.getInstance().checkAndClearPending()) {
                                Logger2.logInfo("此时的HomeBean信息可能过时了，再执行一次getHomeDetail");

                                DeviceApi.getInstance().fetchDeviceById(homeId, false, new HomeDetailCallback(this));
                            }

                        }
                    });
                }

            }
        };
    }

    /**
     * Cancels every task tied to the page, then forgets the page's HomeRequests so the next
     * createFor builds a new one.
     */
    public final void removePage(Object f) {
        cancelAll((LifecycleHost) f);
        if (pageDevices != null) {
            pageDevices.remove(f);
        }
    }



    /**
     * A finishing page gets this page-less manager back. Otherwise each page gets one
     * HomeRequests, created and registered with pageCache on first use and reused after that. The
     * returned object is bound to the page by HomeRequests.createFor.
     */
    @Override
    public DeviceApi createFor(LifecycleHost page) {
        if (page.isFinishing()) {
            logDebug("页面已关闭 ", Arrays.toString(Thread.currentThread().getStackTrace()));
            return this;
        }
        if (pageDevices == null) {
            pageDevices = new HashMap<>();
        }
        HomeRequests devices = pageDevices.get(page);
        if (null == devices) {
            devices = new HomeRequests();
            devices.setManager(this);
            pageCache.register(page);
            pageDevices.put(page, devices);
        }
        return devices.createFor(page);
    }

    /**
     * The caller gets no result, but the fetch still sets and clears
     * DeviceManager.loadingHomeDetail through the wrapper in fetchDeviceById.
     */
    public final void refreshHomeDetail(long homeId, boolean b) {
        fetchDeviceById(homeId, b, HomeDeviceManager::ignoreResult);
    }

    public static void ignoreResult(int code, String msg, HomeBean2 data){

    }

    /**
     * One instance per home, created by HomeListeners.
     */
    public class DeviceStatusListener implements IThingHomeDeviceStatusListener {
        public String tag;

        public DeviceStatusListener(long homeId) {
            tag = "HomeDeviceStatusListener-" + homeId + " ";
        }

        @Override
        public void onDeviceDpUpdate(String devId, String dpStr) {
            logValues(tag, "onDeviceDpUpdate, devId:", devId, ", dpStr", dpStr);
            // Can start a home reload when the device is listed as offline (see
            // refreshDeviceHome).
            refreshDeviceHome(devId);
            DeviceStateStore stateStore = DeviceStateStore.getInstance();
            // Data points are applied only while a home detail request is running
            if (DeviceManager.getInstance().loadingHomeDetail) {
                try {
                    // The dp JSON is parsed into a Map and kept as pending for this device; a
                    // parse failure is only logged.
                    stateStore.recordPending(devId, GsonHolder.GSON.fromJson(dpStr, Map.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onDeviceInfoUpdate(String devId) {
            logValues(tag, "onDeviceInfoUpdate, devId:", devId, " ");
            // Passing false keeps the current device's data points when its bean is replaced.
            setFlag(devId, false);
        }

        @Override
        public void onDeviceStatusChanged(String devId, boolean online) {
            logValues(tag, "onDeviceStatusChanged, devId:", devId, ", online", online);
            setFlag(devId, false);
        }
    }

    @Override
    public void setFlag(String devId, boolean b) {
        DeviceBean dev = ThingHomeSdk.getDataInstance().getDeviceBean(devId);
        DeviceBean2 device = DeviceConverter.getInstance().convertDevice(dev);
        logValues("updateDeviceById device:", device);
        List<DeviceBean2> list = DeviceManager.getInstance().getDeviceList();
        if (null != list) {
            DeviceBean2 device2;
            int i = 0;
            for (int size = list.size(); i < size; ++i) {
                device2 = list.get(i);
                if (TextUtils.equals(device.devId, device2.devId)) {
                    list.set(i, device);
                    break;
                }
            }
            DeviceTransferApi.getInstance().selectDevice(device.devId);
            DeviceManager deviceManager = DeviceManager.getInstance();
            // Cleared before the edited list is published and the current device recomputed.
            deviceManager.moduleMap = null;
            LiveDataHub.getInstance().getLiveData("deviceList").setValue(list);
            deviceManager.updateCurrentDevice(list);
        }
        DeviceBean2 current = DeviceManager.getInstance().getCurrentDevice();
        if (null == current) {
            return;
        }
        if (TextUtils.equals(current.devId, devId)) {
            if (!b) {
                // Example: onDeviceStatusChanged(id, false) on the current device publishes the
                // fresh online state with the previous dps unchanged.
                device.dps = current.dps;
            }
            DeviceManager.getInstance().deviceData.setValue(device);
        }
    }

    public class WarningListener implements IWarningMsgListener {
        public String warnTag;

        public WarningListener(long homeId) {
            warnTag = "WarningMsgListener-" + homeId + " ";
        }

        @Override
        public void onWarnMessageArrived(WarnMessageBean warnMessageBean) {
            logValues(warnTag, "onWarnMessageArrived, warnMessageBean:", warnMessageBean);
        }
    }

    /**
     * Bound to one home id: an added device triggers a delayed reload of that home, a removed
     * device is dropped from the shared list, and group and mesh events are only logged.
     */
    public class HomeStatusListener implements IThingHomeStatusListener {
        public String tag;
        public long homeId;

        public HomeStatusListener(long homeId) {
            this.homeId = homeId;
            tag = "TuyaHomeStatusListener-" + homeId + " ";
        }

        @Override
        public void onDeviceAdded(String devId) {
            logValues(tag, "onDeviceAdded, devId:", devId);
            MainHandler.mainHandler.postDelayed(() -> refreshHomeDetail(homeId, false), 500L);
        }

        @Override
        public void onDeviceRemoved(String devId) {
            logValues(tag, "onDeviceRemoved, devId:", devId);
            removeDevice(devId);
        }

        @Override
        public void onGroupAdded(long groupId) {
            logValues(tag, "onGroupAdded, groupId:", groupId);
        }

        @Override
        public void onGroupRemoved(long groupId) {
            logValues(tag, "onGroupRemoved, groupId:", groupId);
        }

        @Override
        public void onMeshAdded(String meshId) {
            logValues(tag, "onMeshAdded, meshId:", meshId);
        }
    }

    /**
     * Stops refreshDeviceHome from starting a second reload; only onRefreshDone clears it.
     */
    public boolean refreshing = false;

    /**
     * Reloads the current home only when devId is known and marked offline. Example: a dp update
     * from a device the list shows offline triggers one fetch, and later updates are ignored until
     * it returns. Unknown or online devices and a missing home id (-1) do nothing.
     */
    public final void refreshDeviceHome(String devId) {
        if (refreshing) {
            return;
        }
        DeviceBean2 device = DeviceManager.getInstance().getDeviceByKey(devId);
        if (device == null || device.isOnline()) {
            return;
        }
        long homeId = getTimestamp();
        if (homeId == -1)
            return;
        refreshing = true;
        fetchDeviceById(homeId, false, (code1, msg2, data3) ->
                onRefreshDone(code1, msg2, data3));
    }

    public final void onRefreshDone(int code1, String msg2, HomeBean2 data3) {
        refreshing = false;
    }

    /**
     * Groups the three per-home listeners so fetchDeviceById can register them together and keep
     * them in homeListeners.
     */
    public class HomeListeners {
        public IThingHomeStatusListener statusListener;
        public IThingHomeDeviceStatusListener deviceStatusListener;
        public IWarningMsgListener warningListener;

        public HomeListeners(long homeId) {
            this.statusListener = new HomeStatusListener(homeId);
            this.deviceStatusListener = new DeviceStatusListener(homeId);
            this.warningListener = new WarningListener(homeId);
        }
    }

    /**
     * Removes the first entry with this id, then republishes the list and recomputes the current
     * device even if nothing matched; a null list stops it early.
     */
    public void removeDevice(String devId) {
        logValues("removeDevice, devId:", devId);
        List<DeviceBean2> list = DeviceManager.getInstance().getDeviceList();
        if (null == list) {
            return;
        }
        DeviceBean2 device;
        int size = list.size();
        for (int i = 0; i < size; i++) {
            device = list.get(i);
            if (TextUtils.equals(devId, device.devId)) {
                list.remove(i);
                break;
            }
        }
        DeviceTransferApi.getInstance().selectDevice(devId);
        DeviceManager deviceManager = DeviceManager.getInstance();
        deviceManager.moduleMap = null;
        LiveDataHub.getInstance().getLiveData("deviceList").setValue(list);
        deviceManager.updateCurrentDevice(list);
    }

    @Override
    public void fetchTimer(DeviceBean2 device, ResultCallback<Timer> callback) {
        fetchConfig(device.devId, (code, msg, data) -> {
            Timer timer = null;
            if (data != null) {
                if (data.timers != null && data.timers.size() > 0) {
                    long nextTime = 0;
                    for (Timer t : data.timers) {
                        if (!t.isOpen()) {
                            continue;
                        }
                        WeekRepeat.getInstance().updateNextTime(t);
                        if (t.getNextTime() <= 0) {
                            continue;
                        }
                        // nextTime starts at 0, so the null check lets the first qualifying timer
                        // set the baseline.
                        if (null == timer || t.getNextTime() < nextTime) {
                            nextTime = t.getNextTime();
                            timer = t;
                        }
                    }
                }
            }
            callback.callback(code, msg, timer);
        });
    }
}
