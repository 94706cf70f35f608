// Stand-in for the robot SDK's repeat-days listener of the older schedule setting screen: the days picked in the loop dialog go to the screen.
package com.dorsarel.lib.livi.ui;

import com.dorsarel.dialog.SelectLoopDialog;

public class LoopSelectListener implements SelectLoopDialog.OnLoopSelectedListener {
    public final DeviceSchedulesSettingActivity activity;

    public LoopSelectListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(boolean[] days) {
        activity.loopDays = days;
        activity.refreshView();
    }
}
