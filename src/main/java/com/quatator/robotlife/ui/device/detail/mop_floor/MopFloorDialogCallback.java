/*
 * Forwards the dialog's boolean result unchanged to the static
 * DeviceMopFloorDetailActivity.ignoreDialogResult and holds no fields.
 */
package com.quatator.robotlife.ui.device.detail.mop_floor;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class MopFloorDialogCallback implements NewConfimDialog.CallBack {
    public MopFloorDialogCallback() {}

    @Override
    public final void onCallBack(boolean flag) {
        DeviceMopFloorDetailActivity.ignoreDialogResult(flag);
    }

    /**
     * Behaves like the no-argument constructor; the int is unused.
     */
    public MopFloorDialogCallback(int ignored) {}
}
