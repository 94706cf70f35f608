// Stand-in for the device cloud SDK's timer service (no cloud or device here): it keeps the timers
// that the app hands it, per device, in memory, and hands them back; nothing runs them.
package com.calverex.smart.home.sdk;

import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.api.IThingTimer;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.bean.Timer;
import com.calverex.smart.sdk.bean.TimerTask;
import com.calverex.smart.sdk.bean.TimerTaskStatus;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Timers by id, in the order they were added. A timer belongs to one device and one task name (a
 * null name included); a list is asked for by both. Actions come as the SDK takes them, a JSON
 * object (or an array of them) with the "time" of day and, beside it, the object of the dps to set
 * under any key: the time and the dps text come back as the timer's time and value; actions of any
 * other form come back as the value.
 */
final class KeptTimers implements IThingTimer {
    static final KeptTimers INSTANCE = new KeptTimers();
    static final String NOT_FOUND = "TIMER_NOT_FOUND";

    private static final class Kept {
        final String device;
        final String task;
        final Timer timer = new Timer();

        Kept(String device, String task) {
            this.device = device;
            this.task = task;
        }
    }

    private final Map<String, Kept> timers = new LinkedHashMap<>();
    private long lastId;

    private static String device(String devId, TimerDeviceTypeEnum type) {
        return type + "/" + devId;
    }

    @Override
    public void addTimer(ThingTimerBuilder b, IResultCallback callback) {
        synchronized (this) {
            Kept kept = new Kept(device(b.devId, b.deviceType), b.taskName);
            String id = String.valueOf(++lastId);
            kept.timer.setTimerId(id);
            write(kept.timer, b);
            timers.put(id, kept);
        }
        callback.onSuccess();
    }

    @Override
    public void updateTimer(ThingTimerBuilder b, IResultCallback callback) {
        Kept kept;
        synchronized (this) {
            kept = find(String.valueOf(b.timerId), device(b.devId, b.deviceType));
            if (kept != null) write(kept.timer, b);
        }
        if (kept == null) callback.onError(NOT_FOUND, "no timer " + b.timerId);
        else callback.onSuccess();
    }

    @Override
    public void updateTimerStatus(String devId, TimerDeviceTypeEnum type, List<String> timerIds,
                                  TimerUpdateEnum update, IResultCallback callback) {
        String missing = null;
        synchronized (this) {
            for (String id : timerIds) {
                if (find(id, device(devId, type)) == null) missing = id;
            }
            if (missing == null) for (String id : timerIds) {
                if (update == TimerUpdateEnum.DELETE) timers.remove(id);
                else setStatus(timers.get(id).timer, update == TimerUpdateEnum.OPEN ? 1 : 0);
            }
        }
        if (missing != null) callback.onError(NOT_FOUND, "no timer " + missing);
        else callback.onSuccess();
    }

    @Override
    public void getTimerList(String taskName, String devId, TimerDeviceTypeEnum type,
                             IThingDataCallback<TimerTask> callback) {
        TimerTask task = new TimerTask();
        TimerTaskStatus status = new TimerTaskStatus();
        status.setTimerName(taskName);
        ArrayList<Timer> list = new ArrayList<>();
        synchronized (this) {
            for (Kept kept : timers.values()) {
                if (kept.device.equals(device(devId, type)) && Objects.equals(kept.task, taskName)) {
                    list.add(copy(kept.timer));
                    if (kept.timer.isOpen()) status.setOpen(true);
                }
            }
        }
        task.setTimerTaskStatus(status);
        task.setTimerList(list);
        callback.onSuccess(task);
    }

    private Kept find(String id, String device) {
        Kept kept = timers.get(id);
        return kept != null && kept.device.equals(device) ? kept : null;
    }

    private static void setStatus(Timer timer, int status) {
        timer.setStatus(status);
        timer.setOpen(status == 1);
    }

    private static void write(Timer timer, ThingTimerBuilder b) {
        String time = null;
        String value = b.actions;
        try {
            Object actions = b.actions == null ? null : new org.json.JSONTokener(b.actions).nextValue();
            if (actions instanceof JSONArray) actions = ((JSONArray) actions).opt(0);
            if (actions instanceof JSONObject) {
                JSONObject action = (JSONObject) actions;
                time = action.optString("time", null);
                value = null;
                for (Iterator<String> keys = action.keys(); keys.hasNext(); ) {
                    Object dps = action.opt(keys.next());
                    if (dps instanceof JSONObject) value = dps.toString();
                }
            }
        } catch (org.json.JSONException e) {
            // not JSON: the actions come back as they were sent
        }
        timer.setTime(time);
        timer.setValue(value);
        timer.setLoops(b.loops);
        timer.setAppPush(b.appPush);
        setStatus(timer, b.status);
    }

    private static Timer copy(Timer t) {
        Timer c = new Timer();
        c.setTimerId(t.getTimerId());
        c.setTime(t.getTime());
        c.setValue(t.getValue());
        c.setLoops(t.getLoops());
        c.setAppPush(t.isAppPush());
        setStatus(c, t.getStatus());
        return c;
    }
}
