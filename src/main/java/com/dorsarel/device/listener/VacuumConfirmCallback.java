/*
 * Handles confirmation of the vacuum name input by closing the dialog first and then sending the
 * typed text through the settings activity's static sendName method.
 */
package com.dorsarel.device.listener;

import com.dorsarel.dialog.InputDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceVacuumSettingActivity;

public class VacuumConfirmCallback implements InputDialog.InputCallback {
    public final DeviceVacuumSettingActivity activity;

    public VacuumConfirmCallback(DeviceVacuumSettingActivity deviceVacuumSettingActivity) {
        this.activity = deviceVacuumSettingActivity;
    }

    @Override
    public void onConfirm(InputDialog inputDialog, String str) {
        inputDialog.dismiss();
        DeviceVacuumSettingActivity.sendName(this.activity, str);
    }
}
