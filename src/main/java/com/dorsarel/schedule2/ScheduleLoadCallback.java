/*
 * Handles an item picked from a ListDialog. It casts the item to Choice and passes its value, the
 * activity's context and a ScheduleSaveCallback for that choice to the DeviceTransferApi resolved
 * for the activity's device bean. ScheduleSaveCallback then acts on the returned result code.
 */
package com.dorsarel.schedule2;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.ty.device.ui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.Choice;

public class ScheduleLoadCallback implements ListDialog.ItemCallback {

    public final DeviceSchedulesSettingActivity activity;

    public ScheduleLoadCallback(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object data) {
        final Choice item = (Choice) data;
        DeviceTransferApi.resolve(DeviceSchedulesSettingActivity.deviceBeanOf(activity)).notifyFailure(item.value, activity.getContext(), new ScheduleSaveCallback(this, item));
    }
}
