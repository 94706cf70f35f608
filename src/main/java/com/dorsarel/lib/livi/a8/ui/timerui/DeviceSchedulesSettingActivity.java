/*
 * Edits a single schedule for a device, or creates one. It is started by the schedule list with
 * the existing timers and, optionally, the timer being edited. onDeviceReady seeds the state:
 * either defaults of 12:00, no repeat days, notifications off and the first mode, or the values
 * read from that timer. The click listener opens dialogs that change this state. The dialogs are
 * created on first use and reused afterwards, and refreshViews renders the current state.
 * saveSchedule rejects a clashing time, merges the clean settings into dps and builds the payload.
 * It then creates or updates the schedule, and on success the activity finishes with RESULT_OK so
 * the list reloads.
 */
package com.dorsarel.lib.livi.a8.ui.timerui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.device.dialog.ResetClickListener;
import com.dorsarel.connectivity.TimerManager;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.dialog.TimePickerDialog2;
import com.dorsarel.dialog.TipsDialog;
import com.dorsarel.division.ModeTables;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.a8.ui.DeviceLocationZoneActivity;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.model2.CleanInfo;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.DrawableItem;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.MapBean;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.service.CommonUtils2;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.timer.ui.DeleteConfirmListener;
import com.dorsarel.timer.ui.RepeatDaysListener;
import com.dorsarel.timer.ui.TimerPickListener;
import com.dorsarel.timer.ui.TimerSettingListener;
import com.dorsarel.timezone.TimeZoneItem;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.ui.IntentBuilder;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSchedulesSettingActivity extends DeviceActivity {

    public TextView timeText;
    public TextView loopText;
    public TextView modeText;
    public TextView cleanModeText;

    public TimePickerDialog2 timePickerDialog;
    public SelectLoopDialog loopDialog;
    public ListDialog<Choice> modeDialog;
    public SwitchView notificationSwitch;

    public View timeZoneLayout;
    public View divider;
    public TextView timeZoneText;

    public TimeItem timeOfDay;
    public boolean repeatDays[];
    public Choice selectedMode;
    public Choice[] modes;
    public Timer timer;
    public List<Timer> timers;
    public Map<String, Object> dps;
    public CleanInfo location;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_schedules_setting;
    }

    /**
     * Each dialog is seeded from the current fields every time it opens, so reopening one shows
     * the latest choice rather than the value it had when it was built.
     */
    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            final int viewId = v.getId();
            if (viewId == R.id.llTime) {
                if (timePickerDialog == null) {
                    timePickerDialog = new TimePickerDialog2(DeviceSchedulesSettingActivity.this);
                    timePickerDialog.title.setText(getString(R.string.a8_open_time));
                    timePickerDialog.resultListener = new TimerPickListener(DeviceSchedulesSettingActivity.this);
                }
                timePickerDialog.setCurrentTime(timeOfDay.hour, timeOfDay.minute);
                timePickerDialog.show();
            } else if (viewId == R.id.llLoop) {
                if (loopDialog == null) {
                    loopDialog = new SelectLoopDialog(DeviceSchedulesSettingActivity.this);
                    loopDialog.callback = new RepeatDaysListener(DeviceSchedulesSettingActivity.this);
                }
                loopDialog.setSelectedDays(repeatDays);
                loopDialog.show();
            } else if (viewId == R.id.llMode) {
                if (modeDialog == null) {
                    modeDialog = new ListDialog<Choice>(DeviceSchedulesSettingActivity.this);
                    modeDialog.setTitleRes(R.string.a8_clean_mode);
                    // The mode list is set only when the dialog is first built, so it always
                    // reflects the modes array as it was at that moment.
                    modeDialog.adapter.setItems(Arrays.asList(modes));
                    modeDialog.listView.setOnItemClickListener(new SelectItemListener(modeDialog,
                            new DeleteConfirmListener(DeviceSchedulesSettingActivity.this)));
                }
                modeDialog.setSelectedItem(selectedMode);
                modeDialog.show();
            } else if (viewId == R.id.llCleanMode) {
                showCleanModeDialog(DeviceSchedulesSettingActivity.this);
            } else if (viewId == R.id.ivOK) {
                onSaveClick(DeviceSchedulesSettingActivity.this);
            } else if (viewId == R.id.swichNotification) {
                // The notification switch toggles its own state here. saveSchedule reads
                // notificationSwitch.open when it sends the request.
                notificationSwitch.setOpen(!notificationSwitch.open);
            }
        }
    };

    public static DeviceBean2 getDevice(DeviceSchedulesSettingActivity activity) {
        return activity.device;
    }

    public static DeviceBean2 deviceFor(DeviceSchedulesSettingActivity activity) {
        return activity.device;
    }

    private void onZoneSelect(View v) {
        MapBean mode = DeviceManager.getInstance().getModule();
        // Falls back to map id 1 when no module is cached. If shouldUpdate reports true, a toast
        // replaces the zone picker, whose result otherwise comes back through onActivityResult
        // under request code 1.
        int modeId = mode != null ? mode.mapId : 1;
        if (DeviceController.getInstance().shouldUpdate(device, true, true)) {
            showToast(R.string.a8_end_clean_to_dock_tips_2);
        } else {
            startForResult(1, DeviceLocationZoneActivity.class, new IntentBuilder().setMode(modeId).extras);
        }
    }

    public static void showCleanModeDialog(DeviceSchedulesSettingActivity activity) {
        final CleanModeDialog dialog = new CleanModeDialog(activity);
        dialog.clearModeVisible = true;
        dialog.clearModeText.setOnClickListener(new ResetClickListener(dialog));
        dialog.mode = 2;
        // Without feature seven, the dialog offers suction levels 3 to 6 and no spray list. With
        // it, both lists come from the customer-service config's active level groups.
        if (!CommonUtils2.supportsFeatureSeven()) {
            dialog.setSuctionLevels(3, 4, 5, 6);
        } else {
            Settings2.LevelGroup levels = ((CustomerServiceConfig) Settings2.get()).activeLevels;
            dialog.setSuctionLevels(levels.levelsA)
                    .setSprayLevels(levels.levelsB);
        }
        // The dialog starts from the schedule's current clean settings, and its confirmation is
        // routed to TimerSettingListener.
        dialog.cleanSettings = activity.location;
        dialog.confirmListener = new TimerSettingListener(activity);
        dialog.show();
    }

    public final void saveSchedule() {
        // Reject a second schedule at the same time of day, except the one being edited
        for (Timer item : timers) {
            TimeItem itemTime = WeekRepeat.getInstance().parseTimeOf(item);
            if (itemTime.hour == timeOfDay.hour && itemTime.minute == timeOfDay.minute &&
                    !(timer != null && TextUtils.equals(timer.getTimerId(), item.getTimerId()))) {
                showToast(R.string.a8_schedule_already_exists);
                return;
            }
        }

        String deviceId = device.devId;
        final String loopDays = WeekRepeat.getInstance().toBitString(repeatDays);

        // Clean settings are merged into dps only when a suction level above 0 is set. With
        // feature seven, spray must also be above 0 and is sent as chosen. Without it, spray is
        // always sent as 1.
        if (location != null && location.suction > 0) {
            if (!CommonUtils2.supportsFeatureSeven() || location.spray > 0) {
                KeyValueBean cleanSpecifics = DeviceController.getInstance().createNamedCommand(location.suction,
                        CommonUtils2.supportsFeatureSeven() ? location.spray : 1, "timer");
                dps.put(cleanSpecifics.key, cleanSpecifics.value);
            }
        }
        final String command = DeviceTransferApi.resolve(device).buildPayload(timeOfDay, dps);

        // A null timer means a new schedule and goes through updateDevice. Editing goes through
        // saveSettings with the existing timer id. Both paths share the same payload and loop-day
        // string.
        if (timer == null) {
            addRequest(DeviceApi.forDevice(this).updateDevice(deviceId, command,
                    loopDays, notificationSwitch.open,
                    (code, message, success) -> onSaveResult(code, message, success)));
        } else {
            addRequest(DeviceApi.forDevice(this).saveSettings(timer.getTimerId(), deviceId,
                    command, loopDays, true, notificationSwitch.open,
                    (code, message, success) -> onUpdateResult(code, message, success)));
        }
    }

    public static void onSaveClick(DeviceSchedulesSettingActivity activity) {
        activity.saveSchedule();
    }

    public final void showNoLocationDialog() {
        TipsDialog dialog = new TipsDialog(this)
                .setTitleRes(R.string.a8_no_location_tips);
        dialog.setupButton(dialog.firstButton, null, null);
        View.OnClickListener listener = view -> onZoneSelect(view);
        dialog.setupButton(dialog.secondButton, null, listener);
        dialog.show();
    }

    public static DeviceBean2 currentDevice(DeviceSchedulesSettingActivity activity) {
        return activity.device;
    }

    public static void onNoLocationClick(DeviceSchedulesSettingActivity activity) {
        activity.showNoLocationDialog();
    }

    public final void refreshViews() {
        timeText.setText(timeOfDay.formatTime("HH:mm"));
        loopText.setText(WeekRepeat.getInstance().describeDays(repeatDays));
        // In paint mode with the config enabled, the text encoded from dps is shown, and the mode
        // label is used only when that encoding is empty.
        if (((CustomerServiceConfig) Settings2.get()).enabled &&
                "paint".equals(selectedMode.value)) {
            String encoded = TimerManager.getInstance().encodeTimerIndexes(dps);
            modeText.setText(TextUtils.isEmpty(encoded) ? selectedMode.label : encoded);
        } else {
            modeText.setText(selectedMode.label);
        }
        // "Default" is shown when there is no location, when suction is 0, or when feature seven
        // is on and spray is 0. These are the same cases in which saveSchedule skips the clean
        // settings. Otherwise the level values index the ModeTables lists for their labels.
        if (location == null || location.suction == 0 ||
                (CommonUtils2.supportsFeatureSeven() && location.spray == 0)) {
            cleanModeText.setText(R.string.a8_default);
        } else {
            DrawableItem item = ModeTables.getSuctionLevels().get(location.suction);
            if (CommonUtils2.supportsFeatureSeven()) {
                DrawableItem sprayItem = ModeTables.getSprayLevels().get(location.spray);
                cleanModeText.setText(item.label + " | " + sprayItem.label);
            } else {
                cleanModeText.setText(item.label);
            }
        }
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleText(R.string.a8_set_schedule);

        // timers always comes from the list screen's bundle. timer is present only when an
        // existing row is being edited, and that choice decides which branch below runs.
        timers = (List) getIntent().getParcelableArrayListExtra("timers");
        timer = (Timer) getIntent().getParcelableExtra("Parcelable");

        timeText = findViewById(R.id.tvTime);
        loopText = findViewById(R.id.tvLoop);
        modeText = findViewById(R.id.tvMode);
        cleanModeText = findViewById(R.id.tvCleanMode);
        notificationSwitch = findViewById(R.id.swichNotification);
        timeZoneLayout = findViewById(R.id.llTimeZone);
        divider = findViewById(R.id.line);
        timeZoneText= findViewById(R.id.tvTimeZone);

        modes = DeviceTransferApi.resolve(device).getFeatures();
        if (timer == null) {
            timeOfDay = new TimeItem();
            timeOfDay.hour = 12;
            timeOfDay.minute = 0;
            repeatDays = new boolean[7];
            Arrays.fill(repeatDays, false);
            notificationSwitch.setOpen(false);
            selectedMode = modes[0];
            dps = DeviceTransferApi.resolve(device).getDeviceInfo(selectedMode.value);
        } else {
            timeOfDay = WeekRepeat.getInstance().parseTimeOf(timer);
            repeatDays = WeekRepeat.getInstance().parseLoops(timer);
            selectedMode = Choice.findByValue(modes, timer.getCleanMode());
            dps = timer.getDps();
            // The location is parsed from the full dps before the "103" entry is dropped, so the
            // parse still sees that entry.
            location = DeviceController.getInstance().parseResponse(dps);
            dps.remove("103");
            notificationSwitch.setOpen(timer.isAppPush());
        }
        // Show the device time zone only when it differs from the phone's
        TimeZoneItem defaultTimeZone = TimeZoneManager.getInstance().getDefaultZone();
        TimeZoneItem item = TimeZoneManager.getInstance().getTimeZoneItem(device.timezoneId);
        // The time-zone row and its divider are shown only when the device's zone differs from the
        // phone's default, and then they display the device zone's name.
        if(item.isSameZone(defaultTimeZone)) {
            setViewsVisible(false, timeZoneLayout, divider);
        } else {
            setViewsVisible(true, timeZoneLayout, divider);
            timeZoneText.setText(item.name);
        }
        setClickListeners(clickListener, this,
                R.id.llTime, R.id.llLoop, R.id.llMode, R.id.llCleanMode, R.id.ivOK, notificationSwitch);
        refreshViews();
        // The clean-mode row is hidden for devices that fail the version-5 feature check, which
        // leaves location unchanged.
        if(!CommonUtils2.supportsFeatureByVersion(device, 5)) {
            setViewsVisible(false, findViewById(R.id.lineCleanMode), findViewById(R.id.llCleanMode));
        }
    }

    private void onSaveResult(int code, String message, Boolean success) {
        hideLoading();
        // A failed save only clears the loading state and keeps the screen open with the user's
        // edits. Success returns RESULT_OK, which makes the list screen reload.
        if(success != null && success) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void onUpdateResult(int code, String message, Boolean success) {
        hideLoading();
        if(success != null && success) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
            final Map<String, Object> context =
                    (HashMap<String, Object>) data.getSerializableExtra("Serializable");
            final String modeValue = data.getStringExtra("String");
            // Both extras are required. The returned map replaces dps as a whole and the mode is
            // looked up by its value, while location is left as it was.
            if (context != null && modeValue != null) {
                selectedMode = Choice.findByValue(modes, modeValue);
                dps = context;
                refreshViews();
            }
        }
    }
}
