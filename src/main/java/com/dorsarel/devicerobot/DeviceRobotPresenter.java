/*
 * Runs the robot device screen: it turns the current device bean into title, status, action
 * buttons, battery, area, suction and warning views, and sends control commands through
 * DeviceControlApi. startMonitoring registers observers on DeviceManager data, sets a session
 * token, and then either fetches a cloud config that starts the map download and firmware check,
 * or starts local mode. It then runs main-thread loops: a keep-alive every 10 s, and a picture
 * request every 5 s until a location arrives. Once loading ends, a chain of dialogs may follow:
 * firmware update, module update, notification guide, then setting guide. updateView also writes
 * shared MapSettings fields (scaleFactor, mapZoom, step, oldWorkMode, waitStop) that the view and
 * map code read.
 */
package com.dorsarel.devicerobot;

import text.StringBuilderUtils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;


import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.api.FirmwareApi;
import com.dorsarel.api.LogUploadApi;
import com.dorsarel.app.AppContext;
import com.dorsarel.cache.TypedObserver;
import com.dorsarel.data.TextData;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.CleanMode;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.DpMapCodec;
import com.dorsarel.datapoint.FirmwareInfo;
import com.dorsarel.datapoint.ExtendInfo;
import com.dorsarel.datapoint.RobotSession;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.dialog.NotificationGuideDialog;
import com.dorsarel.device.dialog.SettingGuideDialog;
import com.dorsarel.device.dialog.VoiceUpdateDialog;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.FirmwareUpdateDialog;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.robot.DeviceRobotActivity;
import com.dorsarel.lib.livi.a8.ui.robot.StatusUpdater;
import com.dorsarel.lib.livi.base.entity.keep.UserBean;
import com.dorsarel.lifecycle.ActivityTracker;
import com.dorsarel.lifecycle.VisibilityListener;
import com.dorsarel.log.Logger2;
import com.dorsarel.log.RandomStrings;
import com.dorsarel.map.MapRenderer;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.NamedItem;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.SweeperFileInfo;
import com.dorsarel.model2.WarningBean;
import com.dorsarel.notification.DeviceNotifier;
import com.dorsarel.module2.DeviceModule;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.session.UserSession;
import com.dorsarel.ui.DrawableCache;
import com.dorsarel.upgrade.UpgradeInfoBean2;
import com.dorsarel.util.PreferenceStore;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class DeviceRobotPresenter {
    /**
     * Static, so the flag lasts for the whole process and is shared by every presenter; once the
     * notification guide dialog has been shown, later presenters skip it.
     */
    public static boolean sNotificationGuideShown;
    /**
     * Set in startMonitoring; each runnable and the foreground listener checks it and does nothing
     * while it is false, and a loop that sees false also stops rescheduling itself.
     */
    public boolean isActive;
    /**
     * Built lazily by showTimeoutDialog and reused afterwards; the foreground listener will not
     * restart picture polling while it is showing.
     */
    public Dialog timeoutDialog;
    /**
     * Counts keep-alive runs through 0..6; the run that finds 6 resets it to 0 and logs, so the
     * log appears on every seventh run, about every 70 s.
     */
    public int retryCount;
    /**
     * Time of the last resent task command in updateView, used to send it at most once per 5 s.
     */
    public long lastPollTime;
    /**
     * The device bean shown on screen; startMonitoring and most callbacks dereference it, so it
     * must be set before they run.
     */
    public DeviceBean2 currentMap;
    public Handler mapSavingHandler;
    /**
     * Written when the app goes to the background and compared on return to decide whether picture
     * polling restarts.
     */
    public long backgroundTime;
    /**
     * While true the polling loops keep rescheduling but skip sending requests.
     */
    public boolean inBackground;
    /**
     * Each loop gets its own Handler so removeCallbacksAndMessages(null) on one cancels only that
     * loop; all use the main looper, so the runnables and view updates run on the UI thread.
     */
    public Handler pollHandler = new Handler(Looper.getMainLooper());
    public Handler picHandler = new Handler(Looper.getMainLooper());
    public Handler retryHandler = new Handler(Looper.getMainLooper());
    /**
     * Any string posted to DeviceManager's stringData is shown as a toast, and the screen then
     * closes.
     */
    public TypedObserver<String> tipsObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object obj) {
            String tips = (String) obj;
            DeviceRobotPresenter.this.activity.showToast((CharSequence) tips);
            DeviceRobotPresenter.this.activity.finish();
        }
    };
    /**
     * Reacts to the app moving between foreground and background, but only while the presenter is
     * active.
     */
    public VisibilityListener foregroundListener = new VisibilityListener() {
        @Override
        public void onVisibilityChanged(boolean foreground) {
            if (foreground) {
                Logger2.logInfo("\u7a0b\u5e8f\u56de\u5230\u524d\u53f0");
                if (isActive) {
                    // Waits 2000 ms when a connection exists and is at least 1739900 ms old,
                    // otherwise 1000 ms; e.g. a connection made 1,800,000 ms ago gives 2000 ms,
                    // and no connection gives 1000 ms.
                    long delay = DeviceManager.getInstance().connection != null
                            && System.currentTimeMillis() - DeviceManager.getInstance().connectTime >= 1739900L ? 2000L : 1000L;
                    // Drops any pending retry so only one status retry chain runs after returning
                    // to the foreground.
                    retryHandler.removeCallbacksAndMessages(null);
                    retryHandler.postDelayed(retryRunnable, delay);
                    inBackground = false;
                    // After more than 30 s in the background, picture polling restarts with its
                    // counters reset, unless the timeout dialog is up and waiting for the user's
                    // exit or retry choice.
                    if (System.currentTimeMillis() - backgroundTime > 30000L) {
                        if (timeoutDialog == null || !timeoutDialog.isShowing()) {
                            startPicPolling();
                        }
                    }
                }
            } else {
                Logger2.logInfo("\u7a0b\u5e8f\u9000\u5230\u540e\u53f0");
                if (isActive) {
                    inBackground = true;
                    backgroundTime = System.currentTimeMillis();
                }
            }
        }
    };
    /**
     * Replaces currentMap with the new bean and redraws, but only when a bean is already shown and
     * the new one is not null.
     */
    public TypedObserver<DeviceBean2> mapObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object obj) {
            DeviceBean2 deviceBean = (DeviceBean2) obj;
            if (deviceBean != null && DeviceRobotPresenter.this.currentMap != null) {
                DeviceRobotPresenter.this.currentMap = deviceBean;
                DeviceRobotPresenter.this.updateView();
            }
        }
    };
    /**
     * A null bean means the device is gone, so the screen closes unless it is already finishing.
     */
    public TypedObserver<DeviceBean2> mapFinishObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object obj) {
            if ((DeviceBean2) obj == null && !DeviceRobotPresenter.this.activity.isFinishing()) {
                DeviceRobotPresenter.this.activity.finish();
            }
        }
    };
    /**
     * Handles raw data-point maps from DeviceManager's mapData.
     */
    public TypedObserver<Map<String, Object>> dataObserver = new TypedObserver() {
        @Override
        public void onDataChanged(Observable observable, Object obj) {
            handleDataUpdate((Map) obj);
        }

        public void handleDataUpdate(Map map) {
            Logger2.logObjects("dataUpdate:", map);
            DpMapCodec dpCodec = DeviceController.getInstance();
            // Key "151" holds a nested map whose "status" field is read through the codec.
            if (map.get("151") != null) {
                if ("mapSaving".equals(dpCodec.getStringValue(dpCodec.getMap(map, "151"), "status"))) {
                    Logger2.logInfo("\u5730\u56fe\u4fdd\u5b58\u4e2d");
                    // Pausing lasts 3 s after each "mapSaving" report; each report posts a new
                    // delayed resume on the same handler, and whichever fires first clears the
                    // pause and refreshes the view.
                    data.paused = true;
                    if (mapSavingHandler == null) {
                        mapSavingHandler = new Handler(Looper.getMainLooper());
                    }
                    mapSavingHandler.postDelayed(() -> {
                        data.paused = false;
                        ((StatusUpdater) view).refreshOther();
                    }, 3000L);
                    return;
                }
                // Any other "151" status ends a pause at once and cancels all pending resume
                // runnables.
                if (data.paused) {
                    if (mapSavingHandler != null) {
                        mapSavingHandler.removeCallbacksAndMessages(null);
                    }
                    data.paused = false;
                }
            } else if (DeviceController.getInstance().isValid(map) && data.scaleFactor != 1
                    && !DeviceController.getInstance().shouldUpdate(currentMap, true, true)) {
                data.scaleFactor = 1;
            }
        }
    };
    /**
     * Shared by most send calls; it only logs the code, message and result, and nothing here
     * retries on failure.
     */
    public ResultCallback<Boolean> controlCallback = new ResultCallback() {
        @Override
        public void callback(int code, String msg, Object obj) {
            Logger2.logObjects("controlCallback code:", code, ", tips:", msg, ", b:", (Boolean) obj);
        }
    };
    // Polls the device with the session token every 10 seconds
    public Runnable pollCloudRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning here without posting again ends the loop; the same holds when no session
            // token is set yet.
            if (!isActive) {
                return;
            }
            String token = DeviceManager.getInstance().sessionToken;
            if (token == null) {
                return;
            }
            // In the background the ping is skipped, but counting and rescheduling continue so the
            // loop survives.
            if (!inBackground) {
                sendDeviceCommand(DeviceController.getInstance().createFlagNamedCommand(true, token), false);
            }
            if (retryCount < 6) {
                retryCount++;
            } else {
                retryCount = 0;
                Logger2.logInfo("\u7a0b\u5e8f\u8fd8\u6ca1\u6b7b");
            }
            pollHandler.postDelayed(this, 10000L);
        }
    };
    // Requests a map picture every 5 seconds until the location arrives
    public Runnable picPollRunnable = new Runnable() {
        @Override
        public void run() {
            // The loop ends once data.hasLocation turns true or the presenter is inactive; it is
            // not rescheduled.
            if (!isActive || data.hasLocation) {
                return;
            }
            // Pre-increment from 0: runs 1 to 7 send a request at 5 s to 35 s after the start, and
            // run 8, at 40 s, shows the timeout dialog instead and stops the loop.
            if (++data.retryCount >= 8) {
                showTimeoutDialog();
                return;
            }
            if (!inBackground) {
                sendDeviceCommand(DeviceController.getInstance().createTextOnlyCommand("onePic"), false);
            }
            picHandler.postDelayed(this, 5000L);
        }
    };
    /**
     * Asks for status details and repeats every 5 s until the reply carries true; a null or false
     * result schedules the next try.
     */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isActive) {
                return;
            }
            DeviceControlApi.forDevice(DeviceRobotPresenter.this.activity).sendParamsWith(
                    DeviceController.getInstance().getStatusDetails(), false, (code, tips, ok) -> {
                        if (ok != null && ok) {
                            return;
                        }
                        retryHandler.postDelayed(DeviceRobotPresenter.this.retryRunnable, 5000L);
                    });
        }
    };
    public DeviceRobotActivity activity;
    public EmptyMarker view;
    public MapSettings data;
    public int defaultTextColor;
    public int highlightColor;

    /**
     * The MapSettings object is taken from the view, so presenter and view read and write the same
     * state; both text colors are resolved once here.
     */
    public DeviceRobotPresenter(DeviceRobotActivity activity, EmptyMarker updater) {
        this.activity = activity;
        this.view = updater;
        this.data = ((StatusUpdater) updater).getRobotData();
        this.defaultTextColor = activity.getResources().getColor(R.color.livi_c_333);
        this.highlightColor = activity.getResources().getColor(R.color.livi_mainc);
    }

    /**
     * Redraws every status part of the screen from currentMap and updates the shared map state to
     * match the reported work mode.
     */
    public void updateView() {
        Logger2.logInfo("updateView");
        // Does nothing until a device bean has been assigned.
        if (this.currentMap == null) {
            return;
        }

        // 设备名称
        String devName = this.currentMap.name;
        ((StatusUpdater) this.view).activity.setTitleText(devName);

        DeviceController controller = DeviceController.getInstance();
        RobotInfo robotStatus = controller.getDevice(this.currentMap);

        // 在线状态文本
        String statusText;
        // Offline devices show the offline label instead of the work status text.
        if (this.currentMap.isOnline()) {
            statusText = controller.getWorkStatusText(robotStatus);
        } else {
            statusText = this.activity.getString(R.string.livi_offline);
        }
        ((StatusUpdater) this.view).activity.statusText.setText(statusText);

        // 工作模式
        CleanMode cleanMode = controller.getCleanModeByName(robotStatus.getWorkMode());
        // Stored even when the mode name does not resolve and the value is null.
        this.data.currentMode = cleanMode;

        boolean forceCharging = false;

        // Runs only with feature eight and a resolved mode. For ordinals 2 to 5, a parsed task
        // labelled "start" causes the command to be resent, at most once per 5 s.
        if (CommonUtils2.supportsFeatureEight() && cleanMode != null) {
            int ordinal = cleanMode.ordinal();
            if (ordinal == 2 || ordinal == 3 || ordinal == 4 || ordinal == 5) {
                long currentTimeMillis = System.currentTimeMillis();
                if (currentTimeMillis - lastPollTime >= 5000L) {
                    TextData textData = DeviceController.getInstance().parseTask(this.currentMap.dps);
                    if (textData != null && "start".equals(textData.label)) {
                        sendDefaultCommand(DeviceController.getInstance().createCommand());
                        lastPollTime = currentTimeMillis;
                    }
                }
            }

            int ordinal1 = cleanMode.ordinal();
            // For ordinals 10, 12 and 13 the task is re-read unless the part lock is held and is
            // younger than 5 s.
            if ((ordinal1 == 10 || ordinal1 == 12 || ordinal1 == 13)
                    && (!this.data.locked || System.currentTimeMillis() - this.data.lastUpdateTime >= 5000L)) {
                TextData taskData = DeviceController.getInstance().parseTask(this.currentMap.dps);
                if (taskData != null) {
                    if ("start".equals(taskData.label)) {
                        this.data.waitStop = false;
                        this.data.lastTimestamp = 0L;
                        float[] values = taskData.values;
                        this.data.mapView.getMapParms().scratchValues = values;
                        // At least two values are needed; the last two become rawValues, e.g. {a,
                        // b, c, d} gives {c, d}, while the full array goes to scratchValues even
                        // when it is shorter.
                        if (values != null && values.length > 1) {
                            int lastIdx = values.length;
                            float[] customData = {values[lastIdx - 2], values[lastIdx - 1]};
                            this.data.mapView.getMapParms().rawValues = customData;
                            this.data.scaleFactor = 3;
                            this.data.mapZoom = 2;
                            // A relocating robot keeps its current status text; otherwise the
                            // part-clean name replaces it.
                            if (!"relocate".equals(robotStatus.subMode)) {
                                ((StatusUpdater) this.view).activity.statusText.setText(this.activity.getString(R.string.a8_part_clean_name));
                            }
                            ((StatusUpdater) this.view).setTopStatus(this.activity.getString(R.string.a8_clean_pause),
                                    R.drawable.a8_robot_clean_pause, this.highlightColor);
                            ((StatusUpdater) this.view).setBottomStatus(this.activity.getString(R.string.a8_recharge_start),
                                    R.drawable.a8_robot_charge_start, this.defaultTextColor);
                            // Setting forceCharging skips the general mode-state section below for
                            // this update, since the buttons were set here.
                            forceCharging = true;
                        }
                    }
                    // If no start task was handled but scaleFactor is still 3 while the mode is
                    // not part, the part state is cleared and the plain start buttons are shown.
                    if (!forceCharging && this.data.scaleFactor == 3 && cleanMode != CleanMode.part) {
                        this.data.waitStop = false;
                        this.data.lastTimestamp = 0L;
                        this.data.mapView.getMapParms().scratchValues = null;
                        this.data.mapZoom = 1;
                        ((StatusUpdater) this.view).setTopStatus(this.activity.getString(R.string.a8_clean_start),
                                R.drawable.a8_robot_clean_start, this.defaultTextColor);
                        ((StatusUpdater) this.view).setBottomStatus(this.activity.getString(R.string.a8_recharge_start),
                                R.drawable.a8_robot_charge_start, this.defaultTextColor);
                        forceCharging = true;
                    }
                }
            }
        }

        // General path: used when the special handling above did not set the buttons.
        if (!forceCharging) {
            MapRenderer mapParms = this.data.mapView.getMapParms();
            // Auto-fit is turned off only in part mode.
            mapParms.autoFit = cleanMode != CleanMode.part;

            Object[] debugArgs = new Object[]{
                "setModeState, workMode:", cleanMode,
                ", data.waitStop:", this.data.waitStop,
                ", data.waitMode:", this.data.waitMode,
                ", data.oldWorkMode:", this.data.oldWorkMode
            };
            Logger2.logObjects(debugArgs);

            if (cleanMode != null) {
                // A change to any new mode other than stop or suspend clears the selection; stop
                // and suspend keep it.
                if (cleanMode != this.data.oldWorkMode && cleanMode != CleanMode.stop && cleanMode != CleanMode.suspend) {
                    this.data.selectedIndex = -1;
                }
                // Any mode other than part releases the lock and its timestamp.
                if (cleanMode != CleanMode.part) {
                    this.data.locked = false;
                    this.data.lastUpdateTime = 0L;
                }

                // Sets scale, zoom and step for the mode and records it as oldWorkMode; only the
                // waitStop early exits for ordinals 0 to 9 leave oldWorkMode unchanged.
                switch (cleanMode.ordinal()) {
                    case 0:
                    case 2:
                    case 3:
                    case 4:
                    case 5:
                        if (this.data.waitStop) {
                            break;
                        }
                        this.data.scaleFactor = 1;
                        this.data.oldWorkMode = cleanMode;
                        break;
                    case 6:
                    case 7: {
                        // While waitStop is set with waitMode 2, this group leaves all state as it
                        // is.
                        if (this.data.waitStop && this.data.waitMode == 2) {
                            break;
                        }
                        this.data.scaleFactor = 2;
                        this.data.mapZoom = 4;
                        // step comes from the shown map and defaults to 1 when there is none.
                        // When newMode is off and the map was parsed for another device, step is
                        // left as it was.
                        MapBean bean = this.data.mapView.getMapParms().mapSource;
                        this.data.mapView.getMapParms().selectedMarker = null;
                        if (bean == null) {
                            this.data.step = 1;
                            this.data.oldWorkMode = cleanMode;
                            break;
                        }
                        if (!((CustomerServiceConfig) Settings2.get()).newMode) {
                            String beanMapId = bean.label;
                            String robotMapId = this.currentMap.devId;
                            if (beanMapId != null && robotMapId != null && !beanMapId.equals(robotMapId)) {
                                this.data.oldWorkMode = cleanMode;
                                break;
                            }
                        }
                        // This group takes its step from paintCleanTimes; ordinals 8 and 9 take it
                        // from selectCleanTimes instead.
                        this.data.step = bean.paintCleanTimes;
                        this.data.oldWorkMode = cleanMode;
                        break;
                    }
                    case 8:
                    case 9: {
                        if (this.data.waitStop && this.data.waitMode == 0) {
                            break;
                        }
                        // While waitStop is set with waitMode 0 this group is skipped; otherwise
                        // the map switches to scale 0 and zoom 3.
                        this.data.scaleFactor = 0;
                        this.data.mapZoom = 3;
                        MapBean bean = this.data.mapView.getMapParms().mapSource;
                        if (bean == null) {
                            this.data.step = 1;
                            this.data.oldWorkMode = cleanMode;
                            break;
                        }
                        // Unlike ordinals 6 and 7, there is no device-id check before the step is
                        // copied here.
                        this.data.step = bean.selectCleanTimes;
                        this.data.oldWorkMode = cleanMode;
                        break;
                    }
                    case 10:
                    case 12: {
                        // The old waitStop flag and timestamp are copied before being cleared so
                        // the 5 s window can still be tested below.
                        boolean wasWaitStop = this.data.waitStop;
                        long lastTime = this.data.lastTimestamp;
                        this.data.waitStop = false;
                        this.data.lastTimestamp = 0L;
                        CleanMode oldMode = this.data.oldWorkMode;
                        // && binds tighter than ||, so scaleFactor is kept when the old mode is
                        // none of paint, paint_pause, select, select_pause or relocate, or a
                        // selection exists, or a waitStop began less than 5 s ago. E.g. old mode
                        // paint, selectedIndex -1 and no waitStop reset scaleFactor to 1.
                        if (oldMode != CleanMode.paint && oldMode != CleanMode.paint_pause
                                && oldMode != CleanMode.select
                                && oldMode != CleanMode.select_pause
                                && oldMode != CleanMode.relocate || this.data.selectedIndex != -1
                                || wasWaitStop && System.currentTimeMillis() - lastTime < 5000L) {
                            this.data.oldWorkMode = cleanMode;
                            break;
                        }
                        this.data.scaleFactor = 1;
                        this.data.oldWorkMode = cleanMode;
                        break;
                    }
                    case 13:
                        // A lock younger than 5 s keeps the current scale; otherwise the scale
                        // returns to 1.
                        if (this.data.locked && System.currentTimeMillis() - this.data.lastUpdateTime < 5000L) {
                            this.data.oldWorkMode = cleanMode;
                            break;
                        }
                        this.data.scaleFactor = 1;
                        this.data.oldWorkMode = cleanMode;
                        break;
                    default:
                        this.data.oldWorkMode = cleanMode;
                        break;
                }
            }

            if (cleanMode != null) {
                StatusUpdater statusUpd = (StatusUpdater) this.view;
                // Picks the labels, icons and colors of the two action buttons; the highlight
                // color marks the one that acts on the current state.
                switch (cleanMode.ordinal()) {
                    case 0:
                    case 6:
                    case 8:
                    case 11:
                    case 13:
                        statusUpd.setTopStatus(this.activity.getString(R.string.a8_clean_pause),
                                R.drawable.a8_robot_clean_pause, this.highlightColor);
                        statusUpd.setBottomStatus(this.activity.getString(R.string.a8_recharge_start),
                                R.drawable.a8_robot_charge_start, this.defaultTextColor);
                        break;
                    case 1:
                    case 7:
                    case 9:
                        statusUpd.setTopStatus(this.activity.getString(R.string.a8_clean_continue),
                                R.drawable.a8_robot_clean_start, this.highlightColor);
                        statusUpd.setBottomStatus(this.activity.getString(R.string.a8_recharge_start),
                                R.drawable.a8_robot_charge_start, this.defaultTextColor);
                        break;
                    case 2:
                    case 4:
                    case 5:
                        statusUpd.setTopStatus(this.activity.getString(R.string.a8_clean_start),
                                R.drawable.a8_robot_clean_start, this.defaultTextColor);
                        statusUpd.setBottomStatus(this.activity.getString(R.string.a8_recharge_pause),
                                R.drawable.a8_robot_charge_pause, this.highlightColor);
                        break;
                    case 3:
                        statusUpd.setTopStatus(this.activity.getString(R.string.a8_clean_start),
                                R.drawable.a8_robot_clean_start, this.defaultTextColor);
                        statusUpd.setBottomStatus(this.activity.getString(R.string.a8_recharge_continue),
                                R.drawable.a8_robot_charge_start, this.highlightColor);
                        break;
                    // Ordinals 10 and 12 label the bottom button by charge status: charging,
                    // finished, or offering to start recharging.
                    case 10:
                    case 12: {
                        statusUpd.setTopStatus(this.activity.getString(R.string.a8_clean_start),
                                R.drawable.a8_robot_clean_start, this.defaultTextColor);
                        String chargeState = robotStatus.chargeStatus;
                        String chargeText;
                        if ("charging".equals(chargeState)) {
                            chargeText = this.activity.getString(R.string.a8_rechargeing);
                        } else if ("complete".equals(chargeState)) {
                            chargeText = this.activity.getString(R.string.a8_recharge_finish);
                        } else {
                            chargeText = this.activity.getString(R.string.a8_recharge_start);
                        }
                        statusUpd.setBottomStatus(chargeText, R.drawable.a8_robot_charge_start, this.defaultTextColor);
                        break;
                    }
                    // Ordinals with no case here show the raw workMode text in both buttons.
                    default:
                        statusUpd.setTopStatus("workMode = " + robotStatus.getWorkMode(),
                                R.drawable.a8_robot_clean_start, this.defaultTextColor);
                        statusUpd.setBottomStatus("workMode = " + robotStatus.getWorkMode(),
                                R.drawable.a8_robot_charge_start, this.defaultTextColor);
                        break;
                }
            } else {
                // A work mode name that does not resolve gets the same raw-text buttons.
                StatusUpdater statusUpd = (StatusUpdater) this.view;
                statusUpd.setTopStatus("workMode = " + robotStatus.getWorkMode(),
                        R.drawable.a8_robot_clean_start, this.defaultTextColor);
                statusUpd.setBottomStatus("workMode = " + robotStatus.getWorkMode(),
                        R.drawable.a8_robot_charge_start, this.defaultTextColor);
            }
        }

        // Map type refresh
        boolean hasRagValue = !DeviceController.getInstance().isOnline(this.currentMap, true) || robotStatus.haveRag;
        this.data.mapView.getMapParms().smoothScroll = hasRagValue;
        ((StatusUpdater) this.view).activity.updateMapType();

        // Electric display update
        int powerAmount = robotStatus.batteryInfo;
        boolean charging = controller.isCharging(this.currentMap);

        StatusUpdater statusUpd11 = (StatusUpdater) this.view;
        // A zero battery level logs the current stack and the transfer API's copy of the device.
        if (powerAmount == 0) {
            Logger2.logObjects("batteryInfo == 0 , ", Arrays.toString(Thread.currentThread().getStackTrace()));
            Logger2.logObjects(DeviceTransferApi.getInstance().getDevice(statusUpd11.activity.presenter4.currentMap));
        }

        TextView powerText = statusUpd11.activity.powerText;
        // The "N%" label is rebuilt only on the first update or when the level changes, e.g. 57
        // gives "57%".
        if (statusUpd11.label == null || statusUpd11.labelValue != powerAmount) {
            statusUpd11.label = powerAmount + "%";
            statusUpd11.labelValue = powerAmount;
        }
        powerText.setText(statusUpd11.label);

        int powerIcon = charging ? R.drawable.a8_power_charging : R.drawable.a8_power;

        // At 15 % or below the text and the charging or normal icon are tinted red; above 15 %
        // they return to the default color and an untinted icon.
        if (powerAmount <= 15) {
            DeviceRobotActivity activity = statusUpd11.activity;
            activity.powerText.setTextColor(activity.getResources().getColor(R.color.livi_red_1));
            Drawable tintedPower = DrawableCache.getInstance()
                    .getTinted(statusUpd11.activity.getContext(), powerIcon, R.color.livi_red_1);
            statusUpd11.activity.powerText.setCompoundDrawablesRelativeWithIntrinsicBounds(tintedPower, null, null, null);
        } else {
            DeviceRobotActivity activity9 = statusUpd11.activity;
            activity9.powerText.setTextColor(activity9.getResources().getColor(R.color.livi_c_333));
            statusUpd11.activity.powerText.setCompoundDrawablesRelativeWithIntrinsicBounds(powerIcon, 0, 0, 0);
        }

        // Area and time
        int workTime = robotStatus.workTime;
        int workArea = robotStatus.workArea;
        StatusUpdater statusUpd2 = (StatusUpdater) this.view;
        // Time is shown as minutes plus a unit string, and the area is formatted by the currently
        // chosen area unit.
        statusUpd2.activity.cleanTimeText.setText(workTime + statusUpd2.activity.getString(R.string.a8_unit_min));
        statusUpd2.activity.cleanAreaText.setText(AreaUnit.getCurrent().formatArea(workArea));

        // New map flag
        boolean hasNewMap = robotStatus.saveMap && robotStatus.haveNewMap;
        DeviceRobotActivity activity3 = ((StatusUpdater) this.view).activity;
        activity3.setVisibleFlag(hasNewMap, activity3.newMapDot);

        // Suction refresh
        StatusUpdater statusUpd4 = (StatusUpdater) this.view;
        CleanInfo cleanInfo = robotStatus.cleanInfo;
        boolean hasRag = robotStatus.haveRag;

        // Without clean info the suction and spray icons keep their previous state.
        if (cleanInfo != null) {
            int airLevel = cleanInfo.suction;
            int waterLevel = cleanInfo.spray;
            // Without feature seven the rag is treated as absent, so only the single suction icon
            // is shown.
            if (!CommonUtils2.supportsFeatureSeven()) {
                hasRag = false;
            }

            Settings2.LevelGroup levelGroup = ((CustomerServiceConfig) Settings2.get()).activeLevels;
            int[] waterLevels = levelGroup.levelsB;
            // Both levels are clamped to the first and last entries of their tables; e.g. with
            // levelsB {0, 1, 2, 3}, a spray of 5 becomes 3.
            int water = Math.max(Math.min(waterLevel, waterLevels[waterLevels.length - 1]), waterLevels[0]);
            int[] airLevels = levelGroup.levelsA;
            int air = Math.max(Math.min(airLevel, airLevels[airLevels.length - 1]), airLevels[0]);

            int finalAirLevel;
            // With a rag and water above 1, suction is capped at the maxIndex entry; otherwise it
            // is raised to at least the defaultIndex entry. E.g. airLevels {1, 2, 3, 4}, maxIndex
            // 1 and air 4 give 2.
            if (hasRag && water > 1) {
                finalAirLevel = Math.min(air, airLevels[levelGroup.maxIndex]);
            } else {
                finalAirLevel = Math.max(air, airLevels[levelGroup.defaultIndex]);
            }

            DeviceRobotActivity activity4 = statusUpd4.activity;
            // With a rag the two small icons show; without one, only the filled suction icon
            // shows.
            activity4.setVisibilityAll(hasRag, activity4.suctionIcon, activity4.sprayIcon);
            DeviceRobotActivity activity5 = statusUpd4.activity;
            activity5.setVisibleFlag(!hasRag, activity5.suctionFillIcon);

            ImageView targetIcon;
            int iconRes;
            if (hasRag) {
                ImageView suctionIcon = statusUpd4.activity.suctionIcon;
                // Levels missing from the tables fall back to the level-one drawables; the rag
                // path uses typeId and the other path uses iconRes.
                DrawableItem suctionItem = ModeTables.getSuctionLevels().get(finalAirLevel);
                suctionIcon.setImageResource(suctionItem != null ? suctionItem.typeId : R.drawable.a8_suction_lv1_small);
                targetIcon = statusUpd4.activity.sprayIcon;
                DrawableItem sprayItem = ModeTables.getSprayLevels().get(water);
                iconRes = sprayItem != null ? sprayItem.typeId : R.drawable.a8_water_lv1_small;
            } else {
                targetIcon = statusUpd4.activity.suctionFillIcon;
                DrawableItem suctionItem = ModeTables.getSuctionLevels().get(finalAirLevel);
                iconRes = suctionItem != null ? suctionItem.iconRes : R.drawable.a8_suction_lv1;
            }
            targetIcon.setImageResource(iconRes);
        }

        // Warnings
        StatusUpdater statusUpd5 = (StatusUpdater) this.view;
        List<WarningBean> warnings = robotStatus.warnings;
        // Only the first warning is shown; an empty or null list hides the warning area.
        if (warnings != null && warnings.size() != 0) {
            DeviceRobotActivity activity2 = statusUpd5.activity;
            activity2.setVisibleFlag(true, activity2.warnLayout);
            WarningBean warning = warnings.get(0);
            statusUpd5.activity.warnTitle.setText(warning.title);
            statusUpd5.activity.warnContent.setText(warning.content);
        } else {
            DeviceRobotActivity activity2 = statusUpd5.activity;
            activity2.setVisibleFlag(false, activity2.warnLayout);
        }

        ((StatusUpdater) this.view).refreshOther();
    }

    /**
     * Built once with an exit button and a retry button; because it is not cancelable, back or an
     * outside tap does not close it.
     */
    public final void showTimeoutDialog() {
        if (this.timeoutDialog == null) {
            TipsDialog dialog = new TipsDialog(this.activity).setTitleRes(R.string.a8_loading_time_out_retry);
            View.OnClickListener listener = this::onTimeoutExit;
            dialog.setupButton(dialog.firstButton, null, listener);
            Dialog retryDialog = dialog.setSecondButton(R.string.livi_retry, this::onTimeoutRetry);
            retryDialog.setCancelable(false);
            this.timeoutDialog = retryDialog;
        }
        this.timeoutDialog.show();
    }

    /**
     * Unlike sendDefaultCommand, the caller chooses the sliding flag here.
     */
    public void sendDeviceCommand(KeyValueBean kv, boolean isSliding) {
        DeviceControlApi.forDevice(this.activity).sendParams(kv, isSliding, this.controlCallback);
    }

    /**
     * Sends return_dock whatever code or result the previous command reported.
     */
    private void onReturnDockReady(int code, String tips, Boolean ok) {
        sendCommandByName("return_dock");
    }

    /**
     * Looks for the module whose extendId matches the firmware type. If the firmware version is
     * older, it shows the update dialog and continues to the notification guide when that dialog
     * closes; otherwise it goes straight to the guide.
     */
    private void onModuleVersions(int code, String tips, List list) {
        if (this.activity.isFinishing()) {
            return;
        }
        Logger2.logObjects("list:", list);
        // A null list ends the dialog chain here without showing the guides.
        if (list == null) {
            return;
        }
        FirmwareInfo firmwareInfo = DeviceController.getInstance().getFirmwareInfo(this.currentMap);
        // With no firmware version, or with the device offline, the comparison is skipped and the
        // chain moves on to the guide.
        if (firmwareInfo.version != null && this.currentMap.isOnline()) {
            for (ExtendInfo module : ExtendInfo.fromRawList((List<SweeperFileInfo>) list)) {
                if (module.extendId != firmwareInfo.type) {
                    continue;
                }
                if (CommonUtils2.compareVersion(firmwareInfo.version, module.version) < 0) {
                    VoiceUpdateDialog updateDialog = new VoiceUpdateDialog(this.activity, module);
                    updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            DeviceRobotPresenter.this.showNotificationGuide();
                        }
                    });
                    updateDialog.show();
                    return;
                }
                // Only the first matching module is compared.
                break;
            }
        }
        showNotificationGuide();
    }

    /**
     * Starts the post-load dialog chain 1 s later on the activity's handler, unless the screen is
     * closing.
     */
    public void scheduleRecheck() {
        if (this.activity.isFinishing()) {
            return;
        }
        this.activity.getHandler().postDelayed(this::checkModuleVersions, 1000L);
    }

    /**
     * The notification guide continues to the setting guide when it is closed.
     */
    private void onDialogDismissed(DialogInterface dialog) {
        showSettingGuide();
    }

    /**
     * Sends the controller's command first; return_dock follows in its callback.
     */
    private void onEndCleanConfirmed(View v) {
        DeviceControlApi.forDevice(this.activity).sendCommand(DeviceController.getInstance().createCommand(), this::onReturnDockReady);
    }

    /**
     * The callback reports success as soon as a config string arrives, before the map loads. The
     * config is then used as the token for map download. Shared devices skip the firmware check
     * and mark loading done here; others wait for onOtaInfo to do it.
     */
    private void onCloudConfig(ResultCallback<Boolean> callback, int code, String tips, String config) {
        Logger2.logObjects("initCloudConfig code:", Integer.valueOf(code), ", tips:", tips, ", obj:", config);
        // The activity is dismissed and the caller is told before the config is checked, so a
        // failure, reported as false, also ends the loading state.
        this.activity.dismiss();
        callback.callback(code, tips, config != null);
        if (config == null) {
            return;
        }
        // The map download starts before the share check, so it runs alongside the firmware check
        // for devices that are not shared.
        loadCurrentMap(config, this.currentMap.devId, this::onMapLoaded);
        if (this.currentMap.getShare()) {
            this.data.loaded = true;
            updateView();
            scheduleRecheck();
            return;
        }
        DeviceControlApi.getInstance().deleteDevice(this.currentMap.devId);
        fetchOtaInfo();
    }

    /**
     * Result -3 is the error path: the callback is not called, and the error is only uploaded when
     * reporting is on.
     */
    private void onMapData(String devId, ResultCallback<Boolean> callback, int code, String tips,
                           int result, String message, byte[] bytes) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (result != -3) {
            // Raw bytes are applied only when devId matches DeviceManager's token and the device
            // is known; success then means any bytes arrived.
            if (TextUtils.equals(DeviceManager.getInstance().token, devId)) {
                DeviceBean2 device = DeviceManager.getInstance().getDeviceByKey(devId);
                if (device != null) {
                    DeviceController.getInstance().handleRawData(device, bytes, false);
                }
            }
            callback.callback(code, tips, bytes != null);
            return;
        }
        if (RobotSession.getInstance().reportErrors) {
            UserBean user = UserSession.getInstance().getUser();
            LogUploadApi.get().upload("getSweeperByteData onError " + message + ", user:"
                    + (user != null ? user.getUsername() : "null") + ", device:" + devId, (c, t, ok) -> { });
        }
    }

    /**
     * Second step of the map download: a map record found for the device leads to a raw byte
     * request for its name using the token; no record reports false.
     */
    private void onCurrentMap(String token, String devId, ResultCallback<Boolean> callback, int code, String tips,
                              NamedItem mapInfo) {
        if (this.activity.isFinishing()) {
            return;
        }
        if (mapInfo != null) {
            DeviceControlApi.forDevice(this.activity).sendRaw(token, mapInfo.name, false,
                    (result, message, bytes) -> onMapData(devId, callback, code, tips, result, message, bytes));
            return;
        }
        callback.callback(code, tips, Boolean.FALSE);
        if (RobotSession.getInstance().reportErrors) {
            UserBean user = UserSession.getInstance().getUser();
            LogUploadApi.get().upload("getCurrentMap onError " + tips + ", user:"
                    + (user != null ? user.getUsername() : "null") + ", device:" + devId, (c, t, ok) -> { });
        }
    }

    /**
     * Ignores which key was pressed, closes the activity and consumes the event.
     */
    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        this.activity.finish();
        return true;
    }

    /**
     * Devices found in DeviceManager's keySet skip the module version query and go straight to the
     * notification guide.
     */
    private void checkModuleVersions() {
        if (this.activity.isFinishing()) {
            return;
        }
        DeviceManager deviceManager = DeviceManager.getInstance();
        if (deviceManager.keySet.contains(this.currentMap.devId)) {
            showNotificationGuide();
            return;
        }
        FirmwareApi.forDevice(this.activity).getVersionList(this.currentMap.devId, this::onModuleVersions);
    }

    /**
     * Loading is marked done and the view redrawn before the list is checked, so a failed OTA
     * query still ends loading.
     */
    private void onOtaInfo(int code, String tips, List list) {
        this.data.loaded = true;
        Logger2.logObjects("getOtaInfo:", list);
        updateView();
        if (list == null) {
            return;
        }
        UpgradeInfoBean2 upgradeInfo = null;
        // Only the first entry of type 9 counts; without one the method ends with no dialog and no
        // recheck.
        for (Object item : list) {
            UpgradeInfoBean2 candidate = (UpgradeInfoBean2) item;
            if (candidate.type == 9) {
                upgradeInfo = candidate;
                break;
            }
        }
        if (upgradeInfo == null) {
            return;
        }
        StatusUpdater statusUpd = (StatusUpdater) this.view;
        DeviceBean2 device = statusUpd.activity.presenter4.currentMap;
        if (device == null) {
            return;
        }
        int upgradeStatus = upgradeInfo.upgradeStatus;
        int upgradeType = upgradeInfo.upgradeType;
        // Status 2 shows the update dialog at once. Status 1 shows it only for upgradeType 2, or
        // for upgradeType 0 when this version is not the one stored as ignored. Anything else
        // moves on to the recheck chain.
        if (upgradeStatus != 2) {
            if (upgradeStatus != 1) {
                statusUpd.activity.presenter4.scheduleRecheck();
                return;
            }
            boolean notIgnored = false;
            if (upgradeType == 0) {
                PreferenceStore preferenceStore = DeviceModule.getInstance();
                // The ignored version is stored per device under this key.
                String key = "dVersionIgnore_" + device.devId;
                notIgnored = !TextUtils.equals(preferenceStore.prefs.getString(key, ""), upgradeInfo.version);
            }
            // E.g. status 1, upgradeType 0 and a stored ignored version equal to this one:
            // notIgnored is false and the type is not 2, so the recheck chain runs instead.
            if (!notIgnored && upgradeType != 2) {
                statusUpd.activity.presenter4.scheduleRecheck();
                return;
            }
        }
        new FirmwareUpdateDialog(statusUpd.activity.getContext(), upgradeInfo, device, new ActionCallback(statusUpd)).show();
    }

    private void onTimeoutExit(View v) {
        StatusUpdater statusUpd = (StatusUpdater) this.view;
        // Exits the screen from the load-timeout dialog.
        Logger2.logDebug("\u52a0\u8f7d\u8d85\u65f6\u9000\u51fa");
        statusUpd.activity.finish();
    }

    /**
     * Runs once the map download reports back, whatever the result: it marks the robot session
     * active for this device, adds the session's visibility listener and asks the device for its
     * status.
     */
    private void onMapLoaded(int code, String tips, Boolean ok) {
        RobotSession session = RobotSession.getInstance();
        session.deviceId = this.currentMap.devId;
        session.active = true;
        ActivityTracker.getInstance().addListener(session.visibilityListener);
        DeviceControlApi.forDevice(this.activity).requestStatus(DeviceController.getInstance().getStatusDetails(), this.controlCallback);
    }

    /**
     * Sends one picture request at once, then restarts the polling loop with its counters reset.
     */
    private void onTimeoutRetry(View v) {
        sendDeviceCommand(DeviceController.getInstance().createTextOnlyCommand("onePic"), false);
        startPicPolling();
    }

    /**
     * Wraps the method name in an app command and sends it with the sliding flag set.
     */
    public void sendCommandByName(String methodName) {
        sendDefaultCommand(DeviceController.getInstance().createAppCommand(methodName));
    }

    /**
     * Shows the notification guide when it is enabled, not yet shown in this process and the
     * stored count is below 1. Every other path, including closing the guide, leads to the setting
     * guide.
     */
    public final void showNotificationGuide() {
        if (this.activity.isFinishing()) {
            return;
        }
        if (!((CustomerServiceConfig) Settings2.get()).notificationGuideEnabled) {
            showSettingGuide();
            return;
        }
        // The channel is created first so its importance can be read next.
        DeviceNotifier.getInstance().ensureChannel("device", DeviceNotifier.channelName);
        if (!sNotificationGuideShown && DeviceModule.getInstance().prefs.getInt("notificationGuide", 0) < 1) {
            if (DeviceNotifier.getInstance().areNotificationsEnabled()) {
                int importance = DeviceNotifier.getInstance().getChannelImportance();
                // With notifications on and a channel importance of -1000 or at least 4, the guide
                // is skipped.
                if (importance == -1000 || importance >= 4) {
                    showSettingGuide();
                    return;
                }
            }
            sNotificationGuideShown = true;
            NotificationGuideDialog notificationGuideDialog = new NotificationGuideDialog(this.activity);
            notificationGuideDialog.setOnDismissListener(this::onDialogDismissed);
            notificationGuideDialog.show();
            return;
        }
        showSettingGuide();
    }

    /**
     * Shown once per device: the check uses DeviceManager's current device, not currentMap, and
     * closing the dialog stores 1 under that device's key so it is not shown again.
     */
    public final void showSettingGuide() {
        if (AppContext.context.getResources().getBoolean(R.bool.a8_show_setting_guide) && !this.activity.isFinishing()) {
            DeviceBean2 currentDevice = DeviceManager.getInstance().getCurrentDevice();
            if (currentDevice != null && currentDevice.isOnline()
                    && (!((CustomerServiceConfig) Settings2.get()).newMode || CommonUtils2.supportsFeatureThree())) {
                PreferenceStore preferenceStore = DeviceModule.getInstance();
                String key = "a8ShowedGuide_" + currentDevice.devId;
                if (preferenceStore.prefs.getInt(key, 0) < 1) {
                    SettingGuideDialog settingGuideDialog = new SettingGuideDialog(this.activity);
                    settingGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialogInterface) {
                            PreferenceStore store = DeviceModule.getInstance();
                            store.saveInt("a8ShowedGuide_" + currentDevice.devId, 1);
                        }
                    });
                    settingGuideDialog.show();
                }
            }
        }
    }

    /**
     * Entry of the map download chain: fetchInfo, then onCurrentMap, then sendRaw, then onMapData,
     * then callback.
     */
    public final void loadCurrentMap(String token, String devId, ResultCallback<Boolean> callback) {
        Logger2.logInfo("\u83b7\u53d6\u5f53\u524d\u5730\u56fe");
        DeviceControlApi.forDevice(this.activity)
                .fetchInfo(devId, (code, tips, mapInfo) -> onCurrentMap(token, devId, callback, code, tips, mapInfo));
    }

    /**
     * With feature eight and a connected device, confirming sends the controller's command and
     * then return_dock. Otherwise ordinals 0, 1, 6 to 9, 11 and 13 ask for confirmation through
     * ModeClickListener, and other modes go straight to returnToDockFor.
     */
    public void showEndCleanDialog() {
        if (CommonUtils2.supportsFeatureEight() && DeviceController.getInstance().isConnected(this.currentMap)) {
            TipsDialog dialog = new TipsDialog(this.activity).setTitleRes(R.string.a8_end_clean_to_dock_tips);
            dialog.setupButton(dialog.firstButton, null, null);
            View.OnClickListener listener = this::onEndCleanConfirmed;
            dialog.setupButton(dialog.secondButton, null, listener);
            dialog.show();
            return;
        }
        CleanMode curMode = DeviceController.getInstance().getCleanMode(this.currentMap);
        // An unresolved mode is logged and nothing is sent.
        if (curMode == null) {
            Logger2.logDebug("workMode == null");
            return;
        }
        switch (curMode.ordinal()) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
                break;
            default:
                returnToDockFor(curMode);
                return;
        }
        TipsDialog dialog = new TipsDialog(this.activity).setTitleRes(R.string.a8_end_clean_to_dock_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        ModeClickListener modeClickListener = new ModeClickListener(this, curMode);
        dialog.setupButton(dialog.secondButton, null, modeClickListener);
        dialog.show();
    }

    /**
     * Maps the current mode to the command for the dock button: return_dock, pause for ordinals 2,
     * 4 and 5, continue for ordinal 3, or nothing for unknown ordinals.
     */
    public final void returnToDockFor(CleanMode mode) {
        String method;
        switch (mode.ordinal()) {
            case 0:
            case 1:
            case 6:
            case 7:
            case 8:
            case 9:
            case 11:
            case 13:
                method = "return_dock";
                break;
            case 2:
            case 4:
            case 5:
                method = "pause";
                break;
            case 3:
                method = "continue";
                break;
            case 10:
            case 12: {
                String chargeStatus = DeviceController.getInstance().getDevice(this.currentMap).chargeStatus;
                // A missing charge status sends nothing.
                if (chargeStatus == null) {
                    return;
                }
                // Already charging or fully charged: nothing to send
                if ("charging".equals(chargeStatus) || "complete".equals(chargeStatus)) {
                    return;
                }
                method = "return_dock";
                break;
            }
            default:
                return;
        }
        sendCommandByName(method);
    }

    /**
     * Sends through DeviceControlApi with the sliding flag set and the logging callback.
     */
    public void sendDefaultCommand(KeyValueBean kvBean) {
        DeviceControlApi.forDevice(this.activity).sendParams(kvBean, true, this.controlCallback);
    }

    /**
     * Order matters: isActive comes first so the loops run, the observers are in place before the
     * first redraw, and the session token is set before the keep-alive first runs 10 s later.
     * Product code 0 takes the cloud path behind a dialog with a key listener, 1 starts local
     * mode, and other codes do neither.
     */
    public void startMonitoring(ResultCallback<Boolean> callback) {
        this.isActive = true;
        DeviceManager.getInstance().mapData.addObserver(this.dataObserver);
        DeviceManager.getInstance().deviceData.addObserver(this.mapFinishObserver);
        DeviceManager.getInstance().stringData.addObserver(this.tipsObserver);
        updateView();
        String token = RandomStrings.randomString(4);
        // A random 4-character string, encoded, becomes the token sent by the keep-alive.
        DeviceManager.getInstance().sessionToken = StringBuilderUtils.encode(token);
        DeviceControlApi.getInstance().forget(this.currentMap.devId);
        DeviceController.getInstance().initialize();
        DeviceBean2 currentDevice = this.currentMap;
        // Pushes the bean's current data points so the controller state starts from them.
        DeviceTransferApi.getInstance().sendData(currentDevice, currentDevice.dps);
        int productCode = DeviceController.getInstance().getStatusCode(this.currentMap.productId);
        if (productCode == 0) {
            DeviceControlApi.getInstance().connect();
            DeviceRobotActivity robotActivity = this.activity;
            robotActivity.showWithKeyListener(DeviceControlApi.forDevice(robotActivity)
                    .fetchName(this.currentMap.devId, (code, tips, config) -> onCloudConfig(callback, code, tips, config)),
                    this::onKeyBack);
        } else if (productCode == 1) {
            DeviceControlApi.getInstance().startLocalMode();
        }
        // Keep-alive, picture polling and the foreground listener start after the connection path
        // has been chosen.
        this.pollHandler.postDelayed(this.pollCloudRunnable, 10000L);
        startPicPolling();
        ActivityTracker.getInstance().addListener(this.foregroundListener);
    }

    /**
     * Cancels any pending picture run and resets the counter and flags, so the next run starts a
     * fresh 8-try window 5 s later.
     */
    public final void startPicPolling() {
        this.picHandler.removeCallbacksAndMessages(null);
        this.data.retryCount = 0;
        this.data.isPicking = false;
        this.data.hasLocation = false;
        this.picHandler.postDelayed(this.picPollRunnable, 5000L);
    }

    /**
     * The OTA list is handled by onOtaInfo, which marks loading done and may show the firmware
     * dialog.
     */
    public void fetchOtaInfo() {
        DeviceControlApi.forDevice(this.activity).listDevices(this::onOtaInfo);
    }
}
