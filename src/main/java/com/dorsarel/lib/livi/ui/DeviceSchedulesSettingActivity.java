/*
 * Editor for a single schedule: time, repeat days, clean mode and push notification. With no timer
 * in the intent it starts from defaults: 12:00, no repeat days, the first clean mode and
 * notifications off. With a timer, it starts from that timer's values. The time, repeat and mode
 * dialogs are each created on first use and then reused. Saving rejects a time already taken by
 * another timer, then sends either an add or an update. On success it returns RESULT_OK so the
 * list screen reloads. A time-zone row appears only when the device's zone offsets differ from the
 * phone's.
 */
package com.dorsarel.lib.livi.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dorsarel.ui2.BaseActivity2;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.dialog.TimePickerDialog2;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.livi.base.entity.ty.Timer;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.schedule.WeekRepeat;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import com.dorsarel.request.Task;

import com.dorsarel.request.Controller;
import com.dorsarel.request.ControllerFactory;
import com.dorsarel.request.ControllerImpl;
import com.dorsarel.api.DeviceApi;

import com.dorsarel.mode.CleanMode;

import callback.Callback;
import com.dorsarel.widget.OnViewClickListener;
import com.dorsarel.timezone.TimeZoneInfo;
import com.dorsarel.timezone.TimeZoneManager;

/**
 * @desc   : 普通定时设置
 */
public class DeviceSchedulesSettingActivity extends BaseActivity2 {

    public TextView tvTime;
    public TextView tvLoop;
    public TextView tvMode;

    public SelectLoopDialog loopDialog;
    public TimePickerDialog2 timePicker;
    public ListDialog<CleanMode> modeDialog;

    /**
     * Every existing timer passed in by the list screen, used only for the duplicate-time check.
     */
    public List<Timer> timers;
    /**
     * Selected hour and minute; the time picker is seeded from it each time it opens.
     */
    public TimeItem timeItem;
    /**
     * Seven flags, one per repeat day, turned into the loop string on save.
     */
    public boolean[] loopDays;
    public CleanMode cleanMode;
    /**
     * The timer being edited; null means a new schedule, and that choice decides add versus update
     * in saveSchedule.
     */
    public Timer timer;

    public SwitchView switchNotification;
    public View llTimeZone;
    public TextView tvTimeZone;
    public View line;

    public OnViewClickListener clickListener = new OnViewClickListener() {
        @Override
        public void onViewClick(View view) {
            int viewId = view.getId();
            if (viewId == R.id.llTime) {
                // Built once and kept, so later taps reuse the same dialog and its listener.
                if (timePicker == null) {
                    timePicker = new TimePickerDialog2(DeviceSchedulesSettingActivity.this);
                    timePicker.title.setText(getString(R.string.a8_open_time));
                    timePicker.resultListener = new TimePickListener(DeviceSchedulesSettingActivity.this);
                }
                timePicker.setCurrentTime(timeItem.hour, timeItem.minute);
                timePicker.show();
            } else if (viewId == R.id.llLoop) {
                if (loopDialog == null) {
                    loopDialog = new SelectLoopDialog(DeviceSchedulesSettingActivity.this);
                    loopDialog.callback = new LoopSelectListener(DeviceSchedulesSettingActivity.this);
                }
                // Re-seeded on every open so the dialog reflects the current loopDays, not its
                // last state.
                loopDialog.setSelectedDays(loopDays);
                loopDialog.show();
            } else if (viewId == R.id.llMode) {
                showModeDialog(DeviceSchedulesSettingActivity.this);
            } else if (viewId == R.id.ivOK) {
                onSaveClick(DeviceSchedulesSettingActivity.this);
            } else if (viewId == R.id.swichNotification) {
                // Only flips the switch on screen; its open value is read when saving.
                switchNotification.setOpen(!switchNotification.open);
            }
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.device_activity_schedules_setting;
    }

    @Override
    public void initViews() {
        initTitleBar();
        setTitleText(R.string.a8_set_schedule);
        timers = getIntent().getParcelableArrayListExtra("timers");
        timer = getIntent().getParcelableExtra("Parcelable");
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvLoop = (TextView) findViewById(R.id.tvLoop);
        tvMode = (TextView) findViewById(R.id.tvMode);
        switchNotification = (SwitchView) findViewById(R.id.swichNotification);
        llTimeZone = findViewById(R.id.llTimeZone);
        line = findViewById(R.id.line);
        tvTimeZone = (TextView) findViewById(R.id.tvTimeZone);
        CleanMode[] modes = DeviceRepository.get(deviceBean).getCleanModes();
        // Needs at least one mode. Index 0 is the default for new timers and for timers whose
        // stored mode matches none of the modes.
        cleanMode = modes[0];
        if (timer != null) {
            timeItem = WeekRepeat.getInstance().parseTime(timer.getTime());
            loopDays = WeekRepeat.getInstance().parseLoops(timer.getLoops());
            for (CleanMode mode : modes) {
                String value = mode.value;
                // TextUtils.equals treats two nulls as equal and a single null as unequal, so a
                // timer with no mode matches only a mode whose value is null.
                if (TextUtils.equals(value, timer.getCleanMode())) {
                    cleanMode = mode;
                    break;
                }
            }
            switchNotification.setOpen(timer.isAppPush());
        } else {
            timeItem = new TimeItem();
            timeItem.hour = 12;
            timeItem.minute = 0;
            loopDays = new boolean[7];
            Arrays.fill(loopDays, false);
            switchNotification.setOpen(false);
        }

        TimeZoneInfo timeZoneInfo = TimeZoneManager.getInstance().getTimeZone(TimeZone.getDefault().getID());
        TimeZoneInfo timeZoneInfoDevice = TimeZoneManager.getInstance().getTimeZone(deviceBean.timezoneId);
        // Both the base offset and the DST offset must match. For example, the same base offset
        // with DST on one side and off on the other shows the row.
        boolean equalZone = timeZoneInfoDevice.offset == timeZoneInfo.offset && timeZoneInfoDevice.dstOffset == timeZoneInfo.dstOffset;

        if (equalZone) {
            showViews(false, llTimeZone, line);
        } else {
            showViews(true, llTimeZone, line);
            tvTimeZone.setText(timeZoneInfoDevice.name);
        }
        setOnClickListeners(clickListener, this, R.id.llTime, R.id.llLoop, R.id.llMode, R.id.ivOK, switchNotification);
        // Runs last, once timeItem, loopDays and cleanMode are all set.
        refreshView();
    }

    /**
     * The items and the click handler are set only when the dialog is first built; on every later
     * call only the selection is refreshed to the current cleanMode.
     */
    public static void showModeDialog(final DeviceSchedulesSettingActivity activity) {
        DeviceRepository repository = DeviceRepository.get(activity.deviceBean);
        CleanMode[] modes = repository.getCleanModes();
        if (activity.modeDialog == null) {
            activity.modeDialog = new ListDialog<>(activity);
            ListDialog<CleanMode> dialog = activity.modeDialog;
            int title = R.string.a8_clean_mode;
            dialog.setVisibleFlag(true, dialog.titleView);
            dialog.titleView.setText(title);
            dialog.titleView.getPaint().setFakeBoldText(true);
            activity.modeDialog.setItems(Arrays.asList(modes));
            ListDialog<CleanMode> dialog1 = activity.modeDialog;
            dialog1.listView.setOnItemClickListener(new SelectItemListener(dialog1, new ModeSelectListener(activity)));

        }
        activity.modeDialog.setSelectedItem(activity.cleanMode);
        activity.modeDialog.show();
    }

    public static void onSaveClick(DeviceSchedulesSettingActivity activity) {
        activity.saveSchedule();
    }

    /**
     * Two timers conflict when they share hour and minute, whatever their repeat days. When
     * editing timer A at 08:30, A itself at 08:30 is skipped by id, but timer B at 08:30 blocks
     * the save. When adding, any timer at 08:30 blocks it.
     */
    public final void saveSchedule() {

        boolean existTimer = false;
        for (Timer item : timers) {
            TimeItem timer = WeekRepeat.getInstance().parseTime(item.getTime());
            if (timer.hour == timeItem.hour && timer.minute == timeItem.minute) {
                if (this.timer == null) {
                    existTimer = true;
                    break;
                } else if (!TextUtils.equals(this.timer.getTimerId(), item.getTimerId())) {
                    existTimer = true;
                    break;
                }
            }
        }
        if (existTimer) {
            showToast(R.string.a8_schedule_already_exists);
            return;
        }

        // Both branches send the same loop bit string and a value built from the time and the
        // chosen mode's value.
        String transId = deviceBean.devId;
        String loop = WeekRepeat.getInstance().toBitString(loopDays);
        String value = DeviceRepository.get(deviceBean).buildTimerValue(timeItem, cleanMode.value);
        Task task = null;
        if (this.timer == null) {
            // 增加定时任务
            Controller controller = ControllerFactory.create(this);
            Callback<Boolean> callback = new Callback<Boolean>() {
                @Override
                public void call(int rspCode, String msg, Boolean data) {
                    onAddResult(rspCode, msg, data);
                }
            };
            ControllerImpl controllerImpl = (ControllerImpl) controller;
            task = controllerImpl.manager.createTask(controllerImpl.owner, callback);
            task.name = "增加定时任务";
            DeviceApi.getInstance().addTimer(transId, value, loop, switchNotification.open, task);
            controllerImpl.manager.execute(task);
        } else {
            // 更新定时
            Controller controller = ControllerFactory.create(this);
            Callback<Boolean> callback = new Callback<Boolean>() {
                @Override
                public void call(int rspCode, String msg, Boolean data) {
                    onUpdateResult(rspCode, msg, data);
                }
            };
            ControllerImpl controllerImpl = (ControllerImpl) controller;
            task = controllerImpl.manager.createTask(controllerImpl.owner, callback);
            task.name = "更新定时";
            // Uses the timer id from the intent. The update always passes true in the flag
            // argument, along with the current notification state.
            DeviceApi.getInstance().updateTimer(timer.getTimerId(), transId, value, loop, true, switchNotification.open, task);
            controllerImpl.manager.execute(task);
        }
        // Shows one loading indicator for whichever task was created; the result handlers hide it.
        showLoading(task);
    }

    /**
     * On failure it only hides the loader, and the user stays on the screen with their edits.
     */
    private void onUpdateResult(int rspCode, String msg, Boolean data) {
        hideLoading();
        if (data != null && data) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Same as the update handler: success closes the screen with RESULT_OK, and failure keeps the
     * screen open.
     */
    private void onAddResult(int rspCode, String msg, Boolean data) {
        hideLoading();
        if (data != null && data) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Writes the time as HH:mm, the repeat days as text and the mode's name, using the current
     * field values.
     */
    public final void refreshView() {
        tvTime.setText(timeItem.formatTime("HH:mm"));
        tvLoop.setText(WeekRepeat.getInstance().describeDays(loopDays));
        tvMode.setText(cleanMode.name);
    }
}
