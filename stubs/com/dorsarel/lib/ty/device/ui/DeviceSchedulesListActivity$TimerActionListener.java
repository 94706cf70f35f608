// Stand-in for the robot SDK's schedule list listener (the list screen's inner TimerActionListener): it ties the list adapter's row clicks to the screen that shows them.
package com.dorsarel.lib.ty.device.ui;

import com.dorsarel.schedulelist.ScheduleListAdapter;

/**
 * ScheduleListAdapter reads the screen back through this$0 to open a timer or switch it.
 */
public class DeviceSchedulesListActivity$TimerActionListener implements ScheduleListAdapter.ActionListener {
    public final DeviceSchedulesListActivity this$0;

    public DeviceSchedulesListActivity$TimerActionListener(DeviceSchedulesListActivity activity) {
        this.this$0 = activity;
    }
}
