// Stand-in for the robot SDK's time listener of the older schedule setting screen: the picked time goes to the screen and the picker closes.
package com.dorsarel.lib.livi.ui;

import com.dorsarel.model.TimeSelectCallback;
import com.dorsarel.model2.TimeItem;

public class TimePickListener implements TimeSelectCallback {
    public final DeviceSchedulesSettingActivity activity;

    public TimePickListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(TimeItem item) {
        activity.timeItem = item;
        activity.refreshView();
        activity.timePicker.dismiss();
    }
}
