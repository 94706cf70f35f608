/*
 * Runs a repeating poll that fetches raw data for the current device and hands changed bytes to
 * DeviceController. Callers arm it through tick, which starts it after 100 idle calls, or through
 * scheduleMapFetch, whose delayed check starts it on the fourth try. startPatch reports a start
 * once and calls start, which runs getMapPathRunnable at once and then again 3 seconds after each
 * fetch reports back. The flags enabled, started and running gate these steps, and requesting lets
 * only one network request run at a time. end and reset stop the loop; activityListener pauses it
 * when hidden and resumes it when shown if started.
 */
package com.dorsarel.datapoint;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DorsarelApi;
import com.dorsarel.api.Logger2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.base.entity.keep.UserBean;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.lifecycle.VisibilityListener;
import com.dorsarel.model2.NamedItem;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.session.UserSession;

import java.util.Arrays;

public class OssPatchManager implements Logger2 {

    /**
     * Counts delayed checks that found the patch not started; checkMapRunnable starts it once this
     * passes 2, and reset sets it back to 0.
     */
    public int retryCount;
    /**
     * Created lazily by start on the main looper and kept across resets; it carries only the
     * 3-second repeat of getMapPathRunnable.
     */
    public Handler delayHandler;
    /**
     * Set true only by start, after delayHandler exists, which is why activityListener can use
     * that handler without a null check.
     */
    public boolean running;

    /**
     * Returns at once if already running, so repeated calls never start a second loop;
     * getMapPathRunnable still needs enabled and started to do anything.
     */
    public void start() {
        if (running) return;
        if (delayHandler == null) {
            delayHandler = new Handler(Looper.getMainLooper());
        }
        running = true;
        // Get map
        getMapPathRunnable.run();
    }

    /**
     * Each call posts one checkMapRunnable 5 seconds later; the runnable does not repost itself,
     * so retryCount only advances as this is called again.
     */
    public void scheduleMapFetch() {
        logRaw("getMap");
        if (!enabled) {
            return;
        }
        if (running) {
            return;
        }
        mainHandler.postDelayed(checkMapRunnable, 5 * 1000L);
    }

    /**
     * type appears only in the log and report text (1 from tick, 2 from checkMapRunnable); the
     * start report goes out only on the first call after end.
     */
    public final void startPatch(int type) {
        if (!started) {
            started = true;
            logValues("LdsOssPatch Start ", type);
            UserBean userBean = UserSession.getInstance().getUser();
            DorsarelApi.get().checkAppUpdate("LdsOssPatch Start user:"
                            + (userBean != null ? userBean.getUsername() : "null") + ", device:"
                            + deviceId + ", src:" + type,
                    (code, message, aBoolean) -> {
                    });
        }
        start();
    }

    /**
     * reset runs first so no queued poll runs after the end report; the report and the cleared
     * started flag happen only if a start was reported.
     */
    public void end() {
        reset();
        if (started) {
            UserBean userBean = UserSession.getInstance().getUser();
            DorsarelApi.get().checkAppUpdate("LdsOssPatch End user:"
                            + (userBean != null ? userBean.getUsername() : "null") + ", device:"
                            + deviceId,
                    (code, message, aBoolean) -> {
                    });
            started = false;
        }
    }

    /**
     * While not started, calls 1 to 100 only raise pollCount from 0 to 100, and call 101 starts
     * the patch; when already started but not running, it goes straight to startPatch, which
     * restarts the loop.
     */
    public void tick() {
        if (!enabled) {
            return;
        }
        if (running) {
            return;
        }
        if (!started && pollCount < 100) {
            pollCount = pollCount + 1;
            return;
        }
        startPatch(1);
    }

    public Runnable checkMapRunnable = new Runnable() {
        @Override
        public void run() {
            logRaw("checkGetMapRun");
            // With retryCount at 0, three checks raise it to 3 and the fourth starts the patch
            // with source 2.
            if (started || retryCount > 2) {
                startPatch(2);
                return;
            }
            retryCount = retryCount + 1;
        }
    };

    /**
     * Leaves started, mapPath, oldBytes and requesting as they are.
     */
    public final void reset() {
        logRaw("reset");
        pollCount = 0;
        retryCount = 0;
        mainHandler.removeCallbacksAndMessages(null);
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
        }
        running = false;
    }

    /**
     * The next run is posted only from the fetch callback, so the 3-second gap counts from when
     * the previous fetch reported back.
     */
    public Runnable getMapPathRunnable = new Runnable() {
        @Override
        public void run() {
            logRaw("getMapPathRun");
            if (!enabled || !running || !started) {
                return;
            }
            fetchMapPath((code, message, aBoolean) -> {
                // Checked again because end or hiding the app may have changed the flags while the
                // request was in flight.
                if (!enabled || !running || !started) {
                    return;
                }
                if (delayHandler != null) {
                    // this is the anonymous Runnable, since a lambda does not rebind it, so the
                    // same runnable is reposted.
                    delayHandler.postDelayed(this, 3 * 1000L);
                }
            });
        }
    };

    /**
     * Resolves the map path once and caches it in mapPath, which reset does not clear, so later
     * runs go straight to requestMapData; a null lookup reports false without caching.
     */
    public final void fetchMapPath(ResultCallback<Boolean> callback) {
        if (mapPath == null) {
            fetchDeviceIdMapPath((code, message, obj) -> {
                if (!enabled || !running || !started) {
                    return;
                }
                if (obj == null) {
                    logInfo("getMapData obj == null");
                    callback.callback(code, message, false);
                    return;
                }
                mapPath = obj.name;
                logValues("mapPath:", mapPath);
                requestMapData(mapPath, callback);
            });
        } else {
            requestMapData(mapPath, callback);
        }
    }

    /**
     * Shared by fetchDeviceIdMapPath and requestMapData; a call made while it is set returns
     * without invoking its callback.
     */
    public boolean requesting;

    public final void fetchDeviceIdMapPath(ResultCallback<NamedItem> callback) {
        if (requesting) {
            return;
        }
        String deviceId = DeviceManager.getInstance().token;
        if (deviceId == null) {
            callback.callback(-2, "deviceId == null", null);
            return;
        }
        requesting = true;
        DeviceControlApi.getInstance().fetchInfo(deviceId, (code, message, obj) -> {
            requesting = false;
            callback.callback(code, message, obj);
        });
    }

    /**
     * Checks run in order: request in flight, device name, current device, online state, any
     * started activity; each failing check after the first reports -2 with false before anything
     * is sent.
     */
    public final void requestMapData(String mapPath, ResultCallback<Boolean> callback) {
        if (requesting) {
            return;
        }
        String devId = DeviceManager.getInstance().name;
        if (devId == null) {
            callback.callback(-2, "bucket == null", false);
            return;
        }
        DeviceBean2 deviceData = DeviceManager.getInstance().getCurrentDevice();
        if (deviceData == null) {
            callback.callback(-2, "deviceData == null", false);
            return;
        }
        if(!deviceData.isOnline()) {
            callback.callback(-2, "!deviceData.getOnline()", false);
            return;
        }
        if(!ActivityTracker.getInstance().isAnyActivityStarted()) {
            callback.callback(-2, "!ActivityMng.getInstance().isForeground()", false);
            return;
        }
        requesting = true;
        DeviceControlApi.getInstance().sendRaw(devId, mapPath, false, (code, message, obj) -> {
            // -3 leaves the request marked as running
            if (code == -3) {
                return;
            }
            requesting = false;
            if (!enabled || !running || !started) {
                return;
            }
            // Data is used only if it arrived and the current token still equals the field
            // deviceId; otherwise the callback below still runs.
            if (obj != null && TextUtils.equals(DeviceManager.getInstance().token, deviceId)) {
                DeviceBean2 bleData = DeviceManager.getInstance().getDeviceByKey(deviceId);
                if (bleData != null) {
                    boolean isOnline = DeviceController.getInstance().isOnline(bleData, false);
                    // Repeated bytes from an online device are skipped; an offline device is
                    // handled even on repeats, and oldBytes is replaced only when the bytes
                    // differ.
                    boolean isSame = oldBytes != null && Arrays.equals(oldBytes, obj);
                    if (!isOnline || !isSame) {
                        if (!isSame) {
                            logRaw("oldBytes = new byte[obj.length]");
                            oldBytes = new byte[obj.length];
                            System.arraycopy(obj, 0, oldBytes, 0, obj.length);
                        }
                        DeviceController.getInstance().handleRawData(bleData, obj, false);
                    }
                }
            }
            // Reports true whenever bytes arrived, whether or not they were handled.
            callback.callback(code, message, obj != null);
        });
    }

    public boolean enabled;
    public String deviceId;

    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public int pollCount;
    public boolean started;
    public String mapPath;
    public byte[] oldBytes;

    public static volatile OssPatchManager instance;

    public static OssPatchManager getInstance() {
        if (instance == null) {
            synchronized (OssPatchManager.class) {
                if (instance == null) {
                    instance = new OssPatchManager();
                }
            }
        }
        return instance;
    }

    @Override
    public String getTag() {
        return "LdsOssPatch==>------>";
    }

    /**
     * On show, restarts the loop only if a patch was started; on hide, stops the repeat but keeps
     * started and the counters.
     */
    public VisibilityListener activityListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                if (started) {
                    start();
                }
            } else if (running) {
                running = false;
                delayHandler.removeCallbacksAndMessages(null);
            }
        }
    };
}
