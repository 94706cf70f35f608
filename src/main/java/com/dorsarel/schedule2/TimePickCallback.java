/*
 * Stores the time picked as the activity's schedule time, refreshes the labels so they show it,
 * and then dismisses the activity's time picker.
 */
package com.dorsarel.schedule2;

import com.dorsarel.lib.ty.device.ui.DeviceSchedulesSettingActivity;
import com.dorsarel.model.TimeSelectCallback;
import com.dorsarel.model2.TimeItem;

public class TimePickCallback implements TimeSelectCallback {
    public final DeviceSchedulesSettingActivity activity;

    public TimePickCallback(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeItem item) {
        activity.scheduleTime = item;
        activity.refreshLabels();
        activity.timePicker.dismiss();
    }
}
