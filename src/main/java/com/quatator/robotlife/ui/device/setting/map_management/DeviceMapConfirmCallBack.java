/*
 * Confirm-dialog callback that passes the dialog's boolean result unchanged to the static
 * DeviceMapManagementActivity.doNothingStatic.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class DeviceMapConfirmCallBack implements NewConfimDialog.CallBack {
    public DeviceMapConfirmCallBack() {
    }

    @Override
    public final void onCallBack(boolean result) {
        DeviceMapManagementActivity.doNothingStatic(result);
    }

    /**
     * The int argument is ignored, and no instance state is kept.
     */
    public DeviceMapConfirmCallBack(int flag) {
    }
}
