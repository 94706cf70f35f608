/*
 * Page-bound request facade. Each request method gets a Task2 from manager.submit, which binds the
 * callback to this page, gives it a descriptive tag, lets SweeperService fill in the work, and has
 * the manager execute it. setManager must run before any request, and createFor sets the page.
 * getTimestamp returns the logged-in user's stored home id, cached in memory. fetchDeviceById also
 * creates the SDK home and its listeners the first time a home is used and keeps the shared
 * loading flags in DeviceManager.
 */
package com.dorsarel.sweeper;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.Logger2;
import com.dorsarel.api.Task2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.livi.base.entity.keep.UserBean;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.model2.HomeBean2;
import com.dorsarel.model2.SweeperFileInfo;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.session.UserSession;
import com.dorsarel.util.PreferenceStore;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.api.IThingHome;

import java.util.HashMap;
import java.util.List;

public class HomeRequests implements DeviceApi, Logger2 {
    /**
     * Every request method dereferences this, so setManager must run first.
     */
    public HomeDeviceManager manager;

    /**
     * Stays null on the manager itself, whose page-less requests submit with a null page.
     */
    public LifecycleHost page;

    @Override
    public DeviceApi createFor(LifecycleHost page) {
        this.page = page;
        // Called before the object is returned, so the page's handler exists when tasks deliver
        // their results.
        page.ensureHandler();
        return this;
    }

    @Override
    public Task2 fetchDevices(String devId, ResultCallback<List<SweeperFileInfo>> callback) {
        // Same order in every request: submit, tag, let SweeperService fill the task, execute.
        Task2 task = manager.submit(page, callback);
        task.tag = "获取语音文件列表";
        SweeperService.getInstance().fetchFiles(devId, task);
        manager.execute(task);
        return task;
    }

    @Override
    public String getTag() {
        return "Dev==>------>";
    }

    /**
     * Returns -1 when no user is logged in. Otherwise the value comes from
     * DeviceManager.timestamps, filled on the first lookup from preferences under "homeId_" plus
     * the username.
     */
    @Override
    public long getTimestamp() {
        UserBean user = UserSession.getInstance().getUser();
        if (null == user)
            return -1;
        DeviceManager deviceManager = DeviceManager.getInstance();
        String username = user.getUsername();
        Long homeId = deviceManager.timestamps.get(username);
        if (homeId == null) {
            // Not cached yet: read the stored value for this user
            PreferenceStore store = DeviceModule.getInstance();
            String key = "homeId_" + username;
            homeId = store.prefs.getLong(key, -1L);
            // The -1 default is cached too, so a missing preference is not read again for this
            // user while the entry stays.
            deviceManager.timestamps.put(username, homeId);
        }
        return homeId;
    }

    public void setManager(HomeDeviceManager manager) {
        this.manager = manager;
    }

    @Override
    public void fetchTimer(DeviceBean2 device, ResultCallback<Timer> callback) {
        // Delegates to the manager's choice of the soonest enabled timer.
        manager.fetchTimer(device, callback);
    }

    @Override
    public Task2 updateDevice(String name, String loops, String codes, boolean action, ResultCallback<Boolean> callback) {
        Task2 task = manager.submit(page, callback);
        task.tag = "增加定时任务";
        SweeperService.getInstance().addTimer(name, loops, codes, action, task);
        manager.execute(task);
        return task;
    }

    @Override
    public Task2 deleteDevices(List<String> names, String loops, ResultCallback<Boolean> callback) {
        Task2 task = manager.submit(page, callback);
        task.tag = "删除定时任务";
        SweeperService.getInstance().deleteTimers(names, loops, task);
        manager.execute(task);
        return task;
    }

    @Override
    public Task2 fetchDeviceById(long homeId, boolean refreshCache, ResultCallback<HomeBean2> rawCallback) {
        IThingHome home;
        if (null == manager.homes) {
            manager.homes = new HashMap<>();
            manager.homeListeners = new HashMap<>();
        }
        home = manager.homes.get(homeId);
        if (null == home) {
            home = ThingHomeSdk.newHomeInstance(homeId);
            HomeDeviceManager.HomeListeners listeners = manager.new HomeListeners(homeId);
            home.registerHomeStatusListener(listeners.statusListener);
            home.registerHomeDeviceStatusListener(listeners.deviceStatusListener);
            home.registerProductWarnListener(listeners.warningListener);
            manager.homes.put(homeId, home);
            manager.homeListeners.put(homeId, listeners);
        }
        long currentTimeMillis = System.currentTimeMillis();
        logValues("getHomeDetail time:", currentTimeMillis);
        // loadingHomeDetail gates dp recording in DeviceStatusListener; lastTime feeds the
        // 5-second check on server reconnect.
        DeviceManager.getInstance().loadingHomeDetail = true;
        DeviceManager.getInstance().lastTime = currentTimeMillis;
        ResultCallback callback = new ResultCallback() {
            @Override
            public void callback(int code, String message, Object data3) {
                HomeBean2 data = (HomeBean2) data3;
                // Cleared before the caller's callback runs, so the caller sees the request as
                // finished.
                DeviceManager.getInstance().loadingHomeDetail = false;
                rawCallback.callback(code, message, data);
            }
        };
        Task2 task = manager.submit(page, callback);
        task.tag = "获取家庭的详细信息（获取家庭下的所有数据，包括设备、群组、房间等）";
        SweeperService.getInstance().fetchHome(home, refreshCache, task);
        // The task is run only when fetchHome gave it an action; otherwise it is returned without
        // being executed.
        if (task.action != null)
            manager.execute(task);
        return task;
    }

    @Override
    public Task2 fetchConfig(String devId, ResultCallback<TimerTask2> callback) {
        Task2 task = manager.submit(page, callback);
        task.tag = "获取定时任务下所有定时";
        SweeperService.getInstance().fetchTimers(devId, task);
        manager.execute(task);
        return task;
    }

    @Override
    public Task2 saveSettings(String timerId, String name, String time, String loops, boolean open,
                                   boolean once, ResultCallback<Boolean> callback) {
        Task2 task = manager.submit(page, callback);
        task.tag = "更新定时";
        SweeperService.getInstance().updateTimer(timerId, name, time, loops, open, once, task);
        manager.execute(task);
        return task;
    }

    @Override
    public Task2 sendCommand(String name, String loops, int op, ResultCallback<Boolean> callback) {
        Task2 task = manager.submit(page, callback);
        task.tag = "修改普通定时状态或删除定时器";
        SweeperService.getInstance().setTimerStatus(name, loops, op, task);
        manager.execute(task);
        return task;
    }
}
