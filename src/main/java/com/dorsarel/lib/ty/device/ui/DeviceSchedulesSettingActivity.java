/*
 * Edits one schedule timer, either a new one or an existing one passed in by the list screen, and
 * saves it through DeviceApi. onDeviceReady reads the timer list and the optional timer from the
 * intent. It then seeds time, repeat days, clean mode, data map and notification switch, and shows
 * the time zone row only when the device's zone differs from the default. Clicks open dialogs
 * built on first use and seeded from those fields, and refreshLabels redraws the labels from them.
 * saveSchedule rejects a time already used by another timer, then adds or updates, and on success
 * returns RESULT_OK so the list screen reloads.
 */
package com.dorsarel.lib.ty.device.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorsarel.api.DeviceApi;
import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.dialog.TimePickerDialog2;
import com.dorsarel.lib.livi.base.entity.Timer;
import com.dorsarel.lib.ty.device.R;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.model2.Choice;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.schedule2.DaysSelectedCallback;
import com.dorsarel.schedule2.ScheduleLoadCallback;
import com.dorsarel.schedule2.TimePickCallback;
import com.dorsarel.timezone.TimeZoneItem;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.widget.DebouncedClickListener;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeviceSchedulesSettingActivity extends DeviceActivity {

    public List<Timer> timers;
    public Timer editingTimer;
    /**
     * Each dialog is built on its first click and reused afterwards. It is re-seeded with the
     * current time, days or mode before every show, so values changed elsewhere, such as by
     * onActivityResult, appear in it.
     */
    public DebouncedClickListener viewClickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            int id = v.getId();
            if (id == R.id.llTime) {
                if (timePicker == null) {
                    timePicker = new TimePickerDialog2(DeviceSchedulesSettingActivity.this);
                    timePicker.title.setText(getString(R.string.a8_open_time));
                    timePicker.resultListener = new TimePickCallback(DeviceSchedulesSettingActivity.this);
                }
                timePicker.setCurrentTime(scheduleTime.hour, scheduleTime.minute);
                timePicker.show();
            } else if (id == R.id.llLoop) {
                if (loopDialog == null) {
                    loopDialog = new SelectLoopDialog(
                            DeviceSchedulesSettingActivity.this);
                    loopDialog.callback = new DaysSelectedCallback(
                            DeviceSchedulesSettingActivity.this);
                }
                loopDialog.setSelectedDays(repeatDays);
                loopDialog.show();
            } else if (id == R.id.llMode) {
                if (modeDialog == null) {
                    modeDialog = new ListDialog<>(DeviceSchedulesSettingActivity.this);
                    modeDialog.setTitleRes(R.string.a8_clean_mode);
                    modeDialog.adapter.setItems(Arrays.asList(cleanModes));
                    ScheduleLoadCallback modeCallback = new ScheduleLoadCallback(
                            DeviceSchedulesSettingActivity.this);
                    modeDialog.listView.setOnItemClickListener(
                            new SelectItemListener(modeDialog, modeCallback));
                }
                modeDialog.setSelectedItem(cleanMode);
                modeDialog.show();
            } else if (id == R.id.ivOK) {
                save(DeviceSchedulesSettingActivity.this);
            } else if (id == R.id.swichNotification) {
                // The switch only toggles its own open flag here; saveSchedule reads that flag
                // when sending.
                notificationSwitch.setOpen(!notificationSwitch.open);
            }
        }
    };

    public TextView timeText;
    public TextView loopText;
    public TextView modeText;
    public TextView timeZoneText;
    public SwitchView notificationSwitch;
    public View timeZoneLayout;
    public View divider;

    public TimeItem scheduleTime;
    public boolean[] repeatDays;
    public Choice cleanMode;
    public Choice[] cleanModes;
    public Map<String, Object> dps;

    public TimePickerDialog2 timePicker;
    public SelectLoopDialog loopDialog;
    public ListDialog<Choice> modeDialog;

    /**
     * Returns the same device field as deviceBeanOf.
     */
    public static DeviceBean2 deviceOf(DeviceSchedulesSettingActivity activity) {
        return activity.device;
    }

    public static DeviceBean2 deviceBeanOf(DeviceSchedulesSettingActivity activity) {
        return activity.device;
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_schedules_setting;
    }

    @Override
    public void onDeviceReady() {
        initTitleBar();
        setTitleRes(R.string.a8_set_schedule);

        // Both extras are put by openScheduleSettings in the list screen. A missing "Parcelable"
        // extra leaves editingTimer null, which marks this as adding a new timer.
        timers = getIntent().getParcelableArrayListExtra("timers");
        editingTimer = getIntent().getParcelableExtra("Parcelable");
        timeText = this.<TextView>findViewById(R.id.tvTime);
        loopText = this.<TextView>findViewById(R.id.tvLoop);
        modeText = this.<TextView>findViewById(R.id.tvMode);
        notificationSwitch = this.<SwitchView>findViewById(R.id.swichNotification);
        timeZoneLayout = findViewById(R.id.llTimeZone);
        divider = findViewById(R.id.line);
        timeZoneText = this.<TextView>findViewById(R.id.tvTimeZone);

        // cleanModes needs at least one Choice, since a new timer takes its first entry as the
        // mode.
        cleanModes = DeviceTransferApi.resolve(device).getFeatures();
        if (editingTimer == null) {
            // A new timer starts at 12:00 with all seven days off, notification off and the first
            // clean mode. Its data map comes from getDeviceInfo for that mode's value.
            scheduleTime = new TimeItem();
            scheduleTime.hour = 12;
            scheduleTime.minute = 0;
            repeatDays = new boolean[7];
            Arrays.fill(repeatDays, false);
            notificationSwitch.setOpen(false);
            cleanMode = cleanModes[0];
            dps = DeviceTransferApi.resolve(device).getDeviceInfo(cleanMode.value);
        } else {
            // An existing timer has its time and repeat days parsed by WeekRepeat, and its stored
            // mode is matched by value among cleanModes.
            scheduleTime = WeekRepeat.getInstance().parseTimeOf(editingTimer);
            repeatDays = WeekRepeat.getInstance().parseLoops(editingTimer);
            cleanMode = Choice.findByValue(cleanModes, editingTimer.getCleanMode());
            dps = editingTimer.getDps();
            notificationSwitch.setOpen(editingTimer.isAppPush());
        }

        TimeZoneItem defaultZone = TimeZoneManager.getInstance().getDefaultZone();
        TimeZoneItem timeZoneItem = TimeZoneManager.getInstance().getTimeZoneItem(device.timezoneId);
        // The time zone row and its divider appear only when the device's zone differs from the
        // default zone, and then show the device zone's name.
        if (timeZoneItem.isSameZone(defaultZone)) {
            setVisibilityAll(false, timeZoneLayout, divider);
        } else {
            setVisibilityAll(true, timeZoneLayout, divider);
            timeZoneText.setText(timeZoneItem.name);
        }

        // Wires one debounced listener to the four row ids and the switch view, then fills the
        // labels from the fields set above.
        setClickListeners(viewClickListener, this,
                R.id.llTime, R.id.llLoop, R.id.llMode, R.id.ivOK, notificationSwitch);
        refreshLabels();
    }

    public static void save(DeviceSchedulesSettingActivity ctx) {
        ctx.saveSchedule();
    }

    public final void saveSchedule() {
        // Only hour and minute are compared, not repeat days. With an existing timer at 08:30,
        // adding a new one at 08:30 shows the toast and stops, while editing that same timer at
        // 08:30, matched by timer id, passes.
        for (Timer timer: timers) {
            TimeItem time = WeekRepeat.getInstance().parseTimeOf(timer);
            if (time.hour == scheduleTime.hour && time.minute == scheduleTime.minute) {
                // Have an item of set timer during this time, if we are not editing it, error
                if (editingTimer == null || !TextUtils.equals(editingTimer.getTimerId(), timer.getTimerId())) {
                    showToast(R.string.a8_schedule_already_exists);
                    return;
                }
            }
        }
        String devId = device.devId;
        String loop = WeekRepeat.getInstance().toBitString(repeatDays);
        String timerDps = DeviceTransferApi.resolve(device).buildPayload(scheduleTime, dps);
        // The same loop string and payload feed both calls. A null editingTimer selects
        // updateDevice for a new timer; otherwise saveSettings updates by the timer's id, also
        // passing true and the switch state.
        if (editingTimer == null) {
            execute(DeviceApi.forDevice(this).updateDevice(devId, timerDps, loop,
                    notificationSwitch.open,
                    (code, message, obj) -> onAddResult(code, message, obj)));
        } else {
            execute(DeviceApi.forDevice(this).saveSettings(
                    editingTimer.getTimerId(), devId, timerDps, loop, true,
                    notificationSwitch.open,
                    (code, message, obj) -> onUpdateResult(code, message, obj)));
        }
    }

    private void onAddResult(int code, String message, Boolean obj) {
        // Only a true result sets RESULT_OK and closes. A false or null result leaves the screen
        // open with the current values.
        dismissProgress();
        if (obj != null && obj) {
            setResult(RESULT_OK);
            finish();
        }
    }

    /**
     * Handles the update call the same way as onAddResult.
     */
    private void onUpdateResult(int code, String message, Boolean obj) {
        dismissProgress();
        if (obj != null && obj) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public final void refreshLabels() {
        // Reads scheduleTime, repeatDays and cleanMode, so it must run after onDeviceReady has set
        // them.
        timeText.setText(scheduleTime.formatTime("HH:mm"));
        loopText.setText(WeekRepeat.getInstance().describeDays(repeatDays));
        modeText.setText(cleanMode.label);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 carries a data map under "Serializable" and a mode value
        // under "String". cleanMode and dps are replaced together only when both are present,
        // which keeps the mode label and the payload in step.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Map<String, Object> dps = (HashMap<String, Object>) data.getSerializableExtra("Serializable");
            String mode = data.getStringExtra("String");
            if (dps != null && mode != null) {
                cleanMode = Choice.findByValue(cleanModes, mode);
                this.dps = dps;
                refreshLabels();
            }
        }
    }
}
