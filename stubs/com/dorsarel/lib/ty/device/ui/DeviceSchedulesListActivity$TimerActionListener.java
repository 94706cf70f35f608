// Stand-in for the robot SDK's row listener of the schedule list, under its compiled name: the adapter reads the screen from this$0.
package com.dorsarel.lib.ty.device.ui;

import com.dorsarel.schedulelist.ScheduleListAdapter;

public class DeviceSchedulesListActivity$TimerActionListener implements ScheduleListAdapter.ActionListener {

    public final DeviceSchedulesListActivity this$0;

    public DeviceSchedulesListActivity$TimerActionListener(DeviceSchedulesListActivity activity) {
        this.this$0 = activity;
    }
}
