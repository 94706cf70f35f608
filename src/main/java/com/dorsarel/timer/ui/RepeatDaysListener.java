/*
 * Stores the day flags chosen in SelectLoopDialog on the settings activity by reference, not as a
 * copy, then redraws the activity so the new repeat days show.
 */
package com.dorsarel.timer.ui;

import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;

/**
 * @description 选择循环天数监听器。
 */
public class RepeatDaysListener implements SelectLoopDialog.OnLoopSelectedListener {

    public final DeviceSchedulesSettingActivity activity;

    public RepeatDaysListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(boolean[] loop) {
        activity.repeatDays = loop;
        activity.refreshViews();
    }

}
