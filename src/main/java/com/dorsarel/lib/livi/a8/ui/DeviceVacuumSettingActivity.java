/*
 * Settings screen for a vacuum robot: onDeviceReady binds the layout views and hides rows the
 * device or build does not support, then onDeviceUpdated copies the robot's RobotInfo into the
 * switches, the do-not-disturb times and the carpet mode row. The debounced click listener flips a
 * switch in the UI at once and sends a command through applySetting only when the new state
 * differs from what the device reports; controlCallback then just clears the loading state.
 * Dialogs are created lazily on first use and reused after that. startTime and endTime are shared
 * between onDeviceUpdated, TimeSelectCallback and refreshDisturbTime, and every view field is null
 * until onDeviceReady has run.
 */
package com.dorsarel.lib.livi.a8.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsarel.api.DeviceControlApi;
import com.dorsarel.model2.KeyValueBean;
import com.dorsarel.model2.RobotInfo;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.device.dialog.CarpetCleanModeDialog;
import com.dorsarel.datapoint.Settings2;
import com.dorsarel.datapoint.AreaUnit;
import com.dorsarel.datapoint.CustomerServiceConfig;
import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.DeviceActivity;
import com.dorsarel.dialog.InputDialog;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.dialog.SelectItemListener;
import com.dorsarel.dialog.TimePickerDialog2;
import com.dorsarel.device2.DeviceBean2;
import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.lib.livi.a8.R;
import com.dorsarel.lib.view.SwitchView;
import com.dorsarel.device.listener.AreaUnitCallback;
import com.dorsarel.device.listener.VacuumConfirmCallback;
import com.dorsarel.device.listener.VacuumSettingCallback;
import com.dorsarel.log.Logger;
import com.dorsarel.model.TimeSelectListener;
import com.dorsarel.schedule.WeekRepeat;
import com.dorsarel.service.FeatureUtils;
import com.dorsarel.session.DeviceManager;
import com.dorsarel.text.MaxLengthWatcher;
import com.dorsarel.text.Singleton;
import com.dorsarel.timezone.TimeZoneManager;
import com.dorsarel.widget.DebouncedClickListener;

/**
 * Static helpers take the activity as an argument so the listener and callback classes can reach
 * its fields and commands.
 */
public class DeviceVacuumSettingActivity extends DeviceActivity {

    public TextView nameView;
    public SwitchView lightSwitch;
    public SwitchView carpetSwitch;
    public SwitchView breakPointSwitch;
    public SwitchView yCleanModeSwitch;
    public SwitchView childLockSwitch;
    public TextView timeZoneView;
    public SwitchView disturbSwitch;
    public View disturbLayout;
    public TextView startTimeView;
    public TextView endTimeView;
    public TextView areaUnitView;
    public TextView carpetCleanModeView;
    public TextView carpetCleanModeTips;
    /**
     * Created on the first tap of the carpet mode row and reused afterwards.
     */
    public CarpetCleanModeDialog carpetModePicker;

    public InputDialog mInputDialog;
    /**
     * One picker serves both the start and end time; showTimePicker swaps its title, current time
     * and resultListener before each show.
     */
    public TimePickerDialog2 timePicker;
    public TimeSelectListener startTimeListener;
    public TimeSelectListener endTimeListener;
    public ListDialog<AreaUnit> areaUnitPicker;
    /**
     * Null until onDeviceUpdated parses disturbTime or the user picks a time.
     */
    public TimeItem startTime;
    public TimeItem endTime;
    /**
     * Null means not yet computed; once set, each flag is cached for the life of the activity.
     */
    public Boolean carpetSupported;
    public Boolean cleanModeSupported;

    @Override
    public int getLayoutId() {
        return R.layout.device_activity_a8_vacuum_setting;
    }

    public DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // Dispatches on the clicked view's id; ids not handled here are ignored.
            int id = v.getId();
            if (id == R.id.llName) {
                if (mInputDialog == null) {
                    // Built only once; the confirm callback receives the typed name.
                    mInputDialog = new InputDialog(DeviceVacuumSettingActivity.this, false, new VacuumConfirmCallback(DeviceVacuumSettingActivity.this));
                }
                mInputDialog.titleView.setText(R.string.livi_device_name);
                mInputDialog.input.setText(nameView.getText().toString());
                Singleton limiter = Singleton.getInstance();
                EditText input = mInputDialog.input;
                // Limit the device name to 20 characters
                input.addTextChangedListener(new MaxLengthWatcher(limiter, input, 20));
                mInputDialog.show();
            } else if (id == R.id.llTimeZone) {
                // The time zone row has no action
            } else if (id == R.id.llStartTime) {
                showTimePicker(DeviceVacuumSettingActivity.this, 0);
            } else if (id == R.id.llEndTime) {
                showTimePicker(DeviceVacuumSettingActivity.this, 1);
            } else if (id == R.id.llAreaUnit) {
                if (areaUnitPicker == null) {
                    ListDialog<AreaUnit> dialog = new ListDialog<>(DeviceVacuumSettingActivity.this);
                    String title = getString(R.string.a8_unit_of_area);
                    dialog.setVisibleFlag(true, dialog.titleView);
                    dialog.titleView.setText(title);
                    dialog.titleView.getPaint().setFakeBoldText(true);
                    ListDialog<AreaUnit> unitDialog = dialog.setItems(AreaUnit.getAll());
                    AreaUnitCallback callback = new AreaUnitCallback(DeviceVacuumSettingActivity.this);
                    unitDialog.listView.setOnItemClickListener(new SelectItemListener(unitDialog, callback));
                    areaUnitPicker = unitDialog;
                }
                areaUnitPicker.setSelectedItem(AreaUnit.getCurrent());
                areaUnitPicker.show();
            } else if (id == R.id.swichLight) {
                // The switch shows its new state at once, and the command is sent only when that
                // state differs from the device's. For example, if the device already reports the
                // light on and the switch is turned on, nothing is sent. A later onDeviceUpdated
                // overwrites the switch with the device's value again.
                boolean open = !lightSwitch.open;
                lightSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).ledSwitch)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createPowerCommand(open));
            } else if (id == R.id.swichCarpet) {
                boolean open = !carpetSwitch.open;
                carpetSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).carpetBostSw)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createFlagOnlyCommand(open));
            } else if (id == R.id.swichBreakPoint) {
                boolean open = !breakPointSwitch.open;
                breakPointSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).breakPoint)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createBoolCommand(open));
            } else if (id == R.id.swichYCleanMode) {
                boolean open = !yCleanModeSwitch.open;
                yCleanModeSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).yCleanMode)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createFlagCommand(open));
            } else if (id == R.id.swichChildLock) {
                boolean open = !childLockSwitch.open;
                childLockSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).childLock)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createBoolModeCommand(open));
            } else if (id == R.id.swichDisturb) {
                boolean open = !disturbSwitch.open;
                disturbSwitch.setOpen(open);
                if (open != DeviceController.getInstance().getDevice(device).disturbMode)
                    applySetting(DeviceVacuumSettingActivity.this, DeviceController.getInstance().createBoolStateCommand(open));
                // Shows or hides the time rows straight away from the switch state, without
                // waiting for the device to confirm.
                refreshDisturbTime();
            } else if (id == R.id.llCarpetCleanMode) {
                showCarpetModePicker(DeviceVacuumSettingActivity.this);
            }
        }
    };

    public static void sendName(DeviceVacuumSettingActivity activity, String name) {
        activity.sendNameCommand(name);
    }

    /**
     * Index 0 edits the start time and 1 the end time; any other index does nothing. An unknown
     * time opens the picker at 0:00, and one listener is cached for each index.
     */
    public static void showTimePicker(DeviceVacuumSettingActivity activity, int index) {
        if (activity.timePicker == null) {
            activity.timePicker = new TimePickerDialog2(activity);
        }
        if (index == 0) {
            activity.timePicker.title.setText(activity.getString(R.string.a8_open_time));
            activity.timePicker.setCurrentTime(activity.startTime != null ? activity.startTime.hour : 0,
                    activity.startTime != null ? activity.startTime.minute : 0);
            if (activity.startTimeListener == null) activity.startTimeListener = activity.new TimeSelectCallback(0);
            activity.timePicker.resultListener = activity.startTimeListener;
            activity.timePicker.show();
        } else if (index == 1) {
            activity.timePicker.title.setText(activity.getString(R.string.a8_end_time));
            activity.timePicker.setCurrentTime(activity.endTime != null ? activity.endTime.hour : 0,
                    activity.endTime != null ? activity.endTime.minute : 0);
            if (activity.endTimeListener == null) activity.endTimeListener = activity.new TimeSelectCallback(1);
            activity.timePicker.resultListener = activity.endTimeListener;
            activity.timePicker.show();
        }
    }

    public ResultCallback<Boolean> controlCallback = new ResultCallback<Boolean>() {
        @Override
        public void callback(int code, String tips, Boolean b) {
            // Only clears loading and logs the result; a failed command does not revert the switch
            // here.
            setLoading(false);
            Logger.logObjects("controlCallback code:", code, ", tips:", tips, ", b:", b);
        }
    };

    /**
     * Reads feature 2 from the device info. A value of -1 means the device does not report it, so
     * the answer comes from the config's showHints flag combined with
     * FeatureUtils.isCarpetCleanModeDefault(). Otherwise only the value 1 counts as supported: for
     * example, 0 gives false. With no current device the result is false, and that result is
     * cached too.
     */
    public final boolean isCarpetCleanModeSupported() {
        if (cleanModeSupported == null) {
            DeviceBean2 device = DeviceManager.getInstance().getCurrentDevice();
            boolean supported;
            if (device != null) {
                RobotInfo info = DeviceController.getInstance().getDevice(device);
                int ver = FeatureUtils.getFeatureValue(info, 2);
                if (ver == -1) {
                    supported = ((CustomerServiceConfig) Settings2.get()).showHints && FeatureUtils.isCarpetCleanModeDefault();
                } else {
                    supported = ver == 1;
                }
            } else {
                supported = false;
            }
            cleanModeSupported = supported;
        }
        return cleanModeSupported;
    }

    @Override
    public void onDeviceUpdated() {
        Logger.logInfo("updateView");
        // Every switch is reset to the device's reported state, which discards any optimistic
        // toggles the device did not apply.
        RobotInfo info = DeviceController.getInstance().getDevice(device);
        lightSwitch.setOpen(info.ledSwitch);
        carpetSwitch.setOpen(info.carpetBostSw);
        breakPointSwitch.setOpen(info.breakPoint);
        yCleanModeSwitch.setOpen(info.yCleanMode);
        childLockSwitch.setOpen(info.childLock);
        disturbSwitch.setOpen(info.disturbMode);

        try {
            // disturbTime holds "start#end", so "22:00#08:00" splits into 22:00 and 08:00. A null
            // string, or one without '#', throws; the error is only printed and the previous times
            // are kept.
            String[] rings = info.disturbTime.split("#");
            startTime = WeekRepeat.getInstance().parseTime(rings[0]);
            endTime = WeekRepeat.getInstance().parseTime(rings[1]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isCarpetCleanModeSupported()) {
            // pendingMapId carries the carpet clean mode here; null hides the row, its tips and
            // its divider line.
            Integer mode = info.pendingMapId;
            if (mode == null) {
                setVisibilityAll(false, findViewById(R.id.llCarpetCleanMode),
                        findViewById(R.id.tvCarpetCleanModeTips), findViewById(R.id.lineCarpetCleanMode));
            } else {
                setVisibilityAll(true, findViewById(R.id.llCarpetCleanMode),
                        findViewById(R.id.tvCarpetCleanModeTips));
                CarpetCleanModeDialog.Mode2 item = CarpetCleanModeDialog.findMode(mode);
                if (item != null) {
                    carpetCleanModeView.setText(item.nameRes);
                    carpetCleanModeTips.setText(item.tipsRes);
                } else {
                    // A mode code the dialog does not know leaves both labels empty rather than
                    // stale.
                    carpetCleanModeView.setText("");
                    carpetCleanModeTips.setText("");
                }
            }
        }

        refreshDisturbTime();
    }

    public final void refreshDisturbTime() {
        // With the switch off, the whole time block is hidden and the times are not formatted.
        if (disturbSwitch.open) {
            disturbLayout.setVisibility(View.VISIBLE);
            if (startTime != null && endTime != null) {
                startTimeView.setText(startTime.formatTime("HH:mm"));
                String endTimeStr = endTime.formatTime("HH:mm");
                // A start later than the end means the window crosses midnight. For example, 22:00
                // to 08:00 shows the end as the next-day label followed by 08:00.
                if (startTime.toDate().getTime() > endTime.toDate().getTime()) {
                    endTimeView.setText(getString(R.string.a8_next_day) + " " + endTimeStr);
                } else {
                    endTimeView.setText(endTimeStr);
                }
            } else {
                startTimeView.setText("");
                endTimeView.setText("");
            }
        } else {
            disturbLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceReady() {
        // Must run before any click or device update, because it binds every view field used
        // elsewhere.
        resetStatusBar();
        setTitleRes(R.string.a8_vacuum_settings);
        nameView = findViewById(R.id.tvName);
        lightSwitch = findViewById(R.id.swichLight);
        carpetSwitch = findViewById(R.id.swichCarpet);
        breakPointSwitch = findViewById(R.id.swichBreakPoint);
        yCleanModeSwitch = findViewById(R.id.swichYCleanMode);
        childLockSwitch = findViewById(R.id.swichChildLock);
        timeZoneView = findViewById(R.id.tvTimeZone);
        disturbSwitch = findViewById(R.id.swichDisturb);
        disturbLayout = findViewById(R.id.llDisturb);
        startTimeView = findViewById(R.id.tvStartTime);
        endTimeView = findViewById(R.id.tvEndTime);
        areaUnitView = findViewById(R.id.tvAreaUnit);
        carpetCleanModeView = findViewById(R.id.tvCarpetCleanMode);
        carpetCleanModeTips = findViewById(R.id.tvCarpetCleanModeTips);

        // The time zone and area unit are written once here; onDeviceUpdated does not refresh
        // them.
        timeZoneView.setText(TimeZoneManager.getInstance().getTimeZoneItem(device.timezoneId).name);
        areaUnitView.setText(AreaUnit.getCurrent().toString());

        setClickListeners(clickListener, this, R.id.llName, R.id.llTimeZone, R.id.llStartTime,
                R.id.llEndTime, R.id.llAreaUnit, lightSwitch, carpetSwitch, breakPointSwitch,
                yCleanModeSwitch, childLockSwitch, disturbSwitch, R.id.llCarpetCleanMode);

        nameView.setText(device.name);

        // The child lock switch, its label and its divider are hidden unless the device version
        // supports feature 1.
        if (!FeatureUtils.supportsFeatureByVersion(device, 1)) {
            setVisibilityAll(false, findViewById(R.id.lineChildLock), findViewById(R.id.flChildLock), findViewById(R.id.tvChildLock));
        }

        if (!getResources().getBoolean(R.bool.a8_show_setting_rename)) {
            setVisibleFlag(false, findViewById(R.id.llName));
        }

        int style = getResources().getInteger(R.integer.a8_robot_style);
        // Robot styles 1 and 2 have no Y-pattern clean mode row.
        if (style == 1 || style == 2) {
            setVisibilityAll(false, findViewById(R.id.lineYCleanMode), findViewById(R.id.flYCleanMode),
                    findViewById(R.id.tvYCleanMode));
        }

        // The divider between carpet rows shows only when both carpet boost and carpet clean mode
        // are supported. If neither is supported, both rows go; otherwise only the unsupported row
        // is hidden.
        if (carpetSupported == null) {
            carpetSupported = FeatureUtils.isCarpetSupported();
        }
        boolean carpet = carpetSupported;
        boolean cleanMode = isCarpetCleanModeSupported();
        if (!carpet || !cleanMode) {
            setVisibleFlag(false, findViewById(R.id.lineCarpetCleanMode));
        }
        if (!carpet && !cleanMode) {
            setVisibilityAll(false, findViewById(R.id.llCarpetCleanMode), findViewById(R.id.tvCarpetCleanModeTips));
            setVisibilityAll(false, findViewById(R.id.flCarpet), findViewById(R.id.tvCarpetTips), findViewById(R.id.lineCarpet));
        } else if (!carpet) {
            setVisibilityAll(false, findViewById(R.id.flCarpet), findViewById(R.id.tvCarpetTips));
        } else if (!cleanMode) {
            setVisibilityAll(false, findViewById(R.id.llCarpetCleanMode), findViewById(R.id.tvCarpetCleanModeTips));
        }

        TextView tvBreakPoint = findViewById(R.id.tvBreakPoint);
        TextView tvBreakPointTips = findViewById(R.id.tvBreakPointTips);
        TextView tvDisturbTips = findViewById(R.id.tvDisturbTips);
        // The break-point and do-not-disturb texts come from the customer service config rather
        // than fixed strings.
        tvBreakPoint.setText(((CustomerServiceConfig) Settings2.get()).strings.breakPointRes);
        tvBreakPointTips.setText(((CustomerServiceConfig) Settings2.get()).strings.breakPointTipsRes);
        tvDisturbTips.setText(((CustomerServiceConfig) Settings2.get()).strings.doNotDisturbTipsRes);
    }

    public final void sendNameCommand(final String name) {
        // The name is shown only when the callback reports true; any other result leaves the old
        // name in place.
        runTask(DeviceControlApi.forDevice(this).checkFlag(name, new ResultCallback<Boolean>() {
            @Override
            public void callback(int code, String tips, Boolean aBoolean) {
                onNameResult(name, code, tips, aBoolean);
            }
        }));
    }

    private void onNameResult(String name, int code, String tips, Boolean b) {
        // Loading is cleared on every result, successful or not.
        hideLoading();
        if (b != null && b) {
            nameView.setText(name);
        }
    }

    public static void showCarpetModePicker(DeviceVacuumSettingActivity activity) {
        // Returns without opening a dialog when the device reports no mode, matching the hidden
        // row in onDeviceUpdated.
        RobotInfo info = DeviceController.getInstance().getDevice(activity.device);
        if (info.pendingMapId == null) return;
        if (activity.carpetModePicker == null) {
            activity.carpetModePicker = new CarpetCleanModeDialog(activity);
        }
        activity.carpetModePicker.setSelectedItem(CarpetCleanModeDialog.findMode(info.pendingMapId));
        ListDialog dialog = activity.carpetModePicker;
        VacuumSettingCallback callback = new VacuumSettingCallback(activity);
        // A new item click listener is attached on every open, replacing the previous one.
        dialog.listView.setOnItemClickListener(new SelectItemListener(dialog, callback));
        activity.carpetModePicker.show();
    }

    public static void applySetting(DeviceVacuumSettingActivity activity, KeyValueBean item) {
        // Runs the command with a loading state; the outcome arrives in controlCallback.
        activity.runWithLoading(false, DeviceControlApi.forDevice(activity).bindDevice(item, activity.controlCallback));
    }

    public static DeviceBean2 deviceOf(DeviceVacuumSettingActivity activity) {
        return activity.device;
    }

    /**
     * The index chooses which shared time field a picked value updates: 0 for start and 1 for end.
     */
    public class TimeSelectCallback implements TimeSelectListener {

        public int index;

        public TimeSelectCallback(int index) {
            this.index = index;
        }

        @Override
        public void onResult(TimeItem time) {
            // The field is written before validation, so a rejected pick still changes startTime
            // or endTime locally.
            if (index == 0) {
                startTime = time;
            } else if (index == 1) {
                endTime = time;
            }
            // Equal start and end times are rejected with a message, and the picker stays open so
            // another time can be chosen.
            if (startTime != null && endTime != null
                    && startTime.toDate().getTime() == endTime.toDate().getTime()) {
                showResource(R.string.a8_start_time_equals_end_time_tips);
                return;
            }
            timePicker.dismiss();
            // When only one time has been chosen, the other becomes a new TimeItem so both parts
            // of the command can be formatted.
            if (startTime == null) startTime = new TimeItem();
            if (endTime == null) endTime = new TimeItem();
            // Builds the same "HH:mm#HH:mm" form that onDeviceUpdated parses. For example, a start
            // of 22:00 and an end of 07:30 give "22:00#07:30".
            StringBuilder builder = new StringBuilder();
            builder.append(startTime.formatTime("HH:mm"));
            builder.append("#");
            builder.append(endTime.formatTime("HH:mm"));
            KeyValueBean item = DeviceController.getInstance().createNewCommand(builder.toString());
            applySetting(DeviceVacuumSettingActivity.this, item);
        }
    }
}
