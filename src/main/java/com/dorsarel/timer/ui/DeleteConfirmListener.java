/*
 * Handles a pick in a list dialog. The selected item must be a Choice. Its value is passed to the
 * current device's DeviceTransferApi.notifyFailure, and the result code goes to an
 * OptionSelectListener bound to this listener and that choice.
 */
package com.dorsarel.timer.ui;

import android.content.Context;

import com.dorsarel.api.DeviceTransferApi;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.livi.a8.ui.timerui.DeviceSchedulesSettingActivity;
import com.dorsarel.model2.Choice;

public class DeleteConfirmListener implements ListDialog.ItemCallback {
    public final DeviceSchedulesSettingActivity activity;

    public DeleteConfirmListener(DeviceSchedulesSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(int position, Object item) {
        // Any item that is not a Choice throws ClassCastException here.
        Choice timer = (Choice) item;
        DeviceTransferApi resolve = DeviceTransferApi.resolve(DeviceSchedulesSettingActivity.getDevice(activity));
        Context context = activity.getContext();
        resolve.notifyFailure(timer.value, context, new OptionSelectListener(this, timer));
    }
}
