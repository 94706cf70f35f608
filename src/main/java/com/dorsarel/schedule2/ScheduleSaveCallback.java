/*
 * Acts on the result code returned for a chosen schedule option, reaching the settings activity
 * through the ScheduleLoadCallback that created it.
 */
package com.dorsarel.schedule2;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.callback.ResultCallback2;
import com.dorsarel.lib.ty.device.ui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.Choice;

public class ScheduleSaveCallback implements ResultCallback2 {
    public final ScheduleLoadCallback owner;
    public final Choice schedule;

    public ScheduleSaveCallback(ScheduleLoadCallback owner, Choice schedule) {
        this.owner = owner;
        this.schedule = schedule;
    }

    @Override
    public void onResult(int resultCode) {
        switch (resultCode) {
            // Code 0 applies the choice and refreshes the labels.
            case 0:
                DeviceSchedulesSettingActivity activity = owner.activity;
                activity.cleanMode = schedule;
                // cleanMode must be assigned first because its value is what selects the device
                // info stored in dps.
                activity.dps = DeviceTransferApi.resolve(activity.device).getDeviceInfo(activity.cleanMode.value);
                owner.activity.refreshLabels();
                break;
            // Code 2 opens page 1 for the choice's value with the current dps; any other code is
            // ignored.
            case 2:
                final DeviceTransferApi ac = DeviceTransferApi.resolve(DeviceSchedulesSettingActivity.deviceOf(owner.activity));
                ac.startPage(owner.activity, 1, schedule.value, owner.activity.dps);
                break;
        }
    }
}
