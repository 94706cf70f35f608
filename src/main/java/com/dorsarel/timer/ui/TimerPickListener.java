/*
 * Stores the time chosen in the picker as the activity's timeOfDay, refreshes the views, then
 * dismisses the activity's timePickerDialog, which must already exist.
 */
package com.dorsarel.timer.ui;

import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.TimeItem;
import com.dorsarel.picker.TimeItemCallback;

public class TimerPickListener implements TimeItemCallback {
    public final DeviceSchedulesSettingActivity activity;

    public TimerPickListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeItem result) {
        activity.timeOfDay = result;
        activity.refreshViews();
        activity.timePickerDialog.dismiss();
    }
}
