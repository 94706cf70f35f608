/*
 * When the clean mode dialog is confirmed, stores the chosen CleanInfo in the activity's location
 * field and refreshes the views so the settings screen shows the new choice.
 */
package com.dorsarel.timer.ui;

import com.dorsarel.device.dialog.CleanModeDialog;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.CleanInfo;

public class TimerSettingListener implements CleanModeDialog.ConfirmListener {
    public final DeviceSchedulesSettingActivity activity;

    public TimerSettingListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm(CleanInfo selectedLocation) {
        activity.location = selectedLocation;
        activity.refreshViews();
    }
}
