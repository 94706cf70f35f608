/*
 * Handles a pick in the carpet clean mode list and sends a new setting only when the chosen mode
 * id differs from the device's pendingMapId.
 */
package com.dorsarel.device.listener;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.device.dialog.CarpetCleanModeDialog;
import com.dorsarel.dialog.ListDialog;
import com.dorsarel.lib.livi.a8.ui.DeviceVacuumSettingActivity;

public class VacuumSettingCallback implements ListDialog.ItemCallback {
    public final DeviceVacuumSettingActivity activity;

    public VacuumSettingCallback(DeviceVacuumSettingActivity deviceVacuumSettingActivity) {
        this.activity = deviceVacuumSettingActivity;
    }

    @Override
    public void onItemSelected(int index, Object bean) {
        CarpetCleanModeDialog.Mode2 mode = (CarpetCleanModeDialog.Mode2) bean;
        // Example: with pendingMapId 2, mode id 2 sends nothing, while mode id 3 builds an int
        // command for 3; pendingMapId must be non-null because intValue is called on it.
        if (DeviceController.getInstance().getDevice(DeviceVacuumSettingActivity.deviceOf(this.activity)).pendingMapId.intValue() != mode.id) {
            DeviceVacuumSettingActivity.applySetting(this.activity, DeviceController.getInstance().createIntCommand(mode.id));
        }
    }
}
