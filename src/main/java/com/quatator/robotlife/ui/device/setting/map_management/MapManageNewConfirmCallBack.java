/*
 * Confirm-dialog callback that passes the dialog's boolean result unchanged to the static
 * MapManagementNewActivity.onSwitchChangedNoop.
 */
package com.quatator.robotlife.ui.device.setting.map_management;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class MapManageNewConfirmCallBack implements NewConfimDialog.CallBack {
    public MapManageNewConfirmCallBack() {
    }

    @Override
    public final void onCallBack(boolean result) {
        MapManagementNewActivity.onSwitchChangedNoop(result);
    }

    /**
     * The int argument is ignored, and no instance state is kept.
     */
    public MapManageNewConfirmCallBack(int flag) {
    }
}
