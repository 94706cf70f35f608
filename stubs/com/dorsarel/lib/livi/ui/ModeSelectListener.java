// Stand-in for the robot SDK's clean mode listener of the older schedule setting screen: the mode picked in the list dialog goes to the screen.
package com.dorsarel.lib.livi.ui;

import com.dorsarel.dialog.ListDialog;
import com.dorsarel.mode.CleanMode;

public class ModeSelectListener implements ListDialog.ItemCallback<CleanMode> {
    public final DeviceSchedulesSettingActivity activity;

    public ModeSelectListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int index, CleanMode mode) {
        activity.cleanMode = mode;
        activity.refreshView();
    }
}
