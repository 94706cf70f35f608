/*
 * Device service interface whose shared implementation is found at runtime: getInstance checks
 * ApiHolder, then asks for a DeviceApiImpl from the LIB_DEVICE module, and otherwise caches a
 * ChainableDevice. The request defaults hand the callback to callNotImplemented, and most of them
 * then return null rather than a Task2. The timer methods at the end turn those requests into
 * deferred actions on a Task, so nothing is sent until the task runs its action.
 */
package com.dorsarel.api;

import com.dorsarel.config.ModuleId;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lifecycle2.LifecycleHost;
import com.dorsarel.model2.HomeBean2;
import com.dorsarel.model2.SweeperFileInfo;
import com.dorsarel.model2.TimerTask2;
import com.dorsarel.request.Task;
import com.dorsarel.response.TimerResponse;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.stub.ChainableDevice;

import java.util.List;

public interface DeviceApi {

    /**
     * The fallback is stored in the same slot, so once the lookup fails every later call returns
     * the ChainableDevice without asking again.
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
        // Unlike the other defaults, this one returns whatever callNotImplemented returns instead
        // of null.
        return CommonUtils2.callNotImplemented(callback);
    }

    /**
     * Binds the shared instance to a lifecycle owner through createFor, which has no default, so
     * every implementation must supply it.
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

    /**
     * Returns nothing, so the callback is the only way a result comes back.
     */
    default void fetchTimer(DeviceBean2 deviceBean, ResultCallback<Timer> callback) {
        CommonUtils2.callNotImplemented(callback);
    }

    /**
     * Empty by default, and unlike its neighbours it reports nothing.
     */
    default void clearCache() {}

    default long getTimestamp() {
        CommonUtils2.notImplemented();
        return 0L;
    }

    default void setFlag(String scene, boolean flag) {
        CommonUtils2.notImplemented();
    }

    // The schedule screens of the older SDK run their requests as tasks: each of these sets the
    // task's action to the request above that does the same work, and the task delivers its answer.

    /** The device's schedules, through fetchConfig. */
    default void getTimers(String devId, Task<TimerResponse> task) {
        // A null result stays null; any other data is wrapped by TimerResponse.of before the task
        // delivers it with the same code and message.
        task.action = () -> fetchConfig(devId, (code, message, data) ->
                task.deliver(code, message, data == null ? null : TimerResponse.of(data)));
    }

    /** Opens (1), closes (0) or deletes (2) a schedule, through sendCommand. */
    default void updateTimerStatus(String timerId, String devId, int status, Task<Boolean> task) {
        // The task's deliver method is passed as the callback, so code, message and Boolean result
        // reach the task unchanged.
        task.action = () -> sendCommand(timerId, devId, status, task::deliver);
    }

    /** Adds a schedule, through updateDevice. */
    default void addTimer(String devId, String value, String loops, boolean appPush, Task<Boolean> task) {
        // Only assigns the action; updateDevice runs when the task runs it, with the arguments
        // handed on in order.
        task.action = () -> updateDevice(devId, value, loops, appPush, task::deliver);
    }

    /** Changes a schedule, through saveSettings. */
    default void updateTimer(String timerId, String devId, String value, String loops, boolean open, boolean appPush, Task<Boolean> task) {
        // Same deferral: saveSettings is not called until the task runs its action.
        task.action = () -> saveSettings(timerId, devId, value, loops, open, appPush, task::deliver);
    }
}
