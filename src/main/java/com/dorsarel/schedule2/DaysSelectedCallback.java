/*
 * Takes the weekday flags chosen in the loop dialog, stores them as the activity's repeat days and
 * refreshes the activity's labels so they show the new selection.
 */
package com.dorsarel.schedule2;

import com.dorsarel.dialog.SelectLoopDialog;
import com.dorsarel.lib.ty.device.ui.DeviceSchedulesSettingActivity;

public class DaysSelectedCallback implements SelectLoopDialog.OnLoopSelectedListener {
    public final DeviceSchedulesSettingActivity activity;

    public DaysSelectedCallback(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(boolean[] booleans) {
        activity.repeatDays = booleans;
        activity.refreshLabels();
    }
}
