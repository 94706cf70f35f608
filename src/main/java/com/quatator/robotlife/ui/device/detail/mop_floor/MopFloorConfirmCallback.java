/*
 * Passes a confirm dialog's boolean choice straight to the static
 * DeviceMopFloorDetailActivity.ignoreDialogResult, keeping no state of its own.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class MopFloorConfirmCallback implements NewConfimDialog.CallBack {
    public MopFloorConfirmCallback() {}

    @Override
    public final void onCallBack(boolean flag) {
        DeviceMopFloorDetailActivity.ignoreDialogResult(flag);
    }

    /**
     * The int argument is never read.
     */
    public MopFloorConfirmCallback(int ignored) {}
}
