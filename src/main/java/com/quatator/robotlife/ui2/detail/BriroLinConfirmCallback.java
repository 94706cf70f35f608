/*
 * Confirm-dialog callback that passes the dialog's boolean result straight to the activity's
 * static ignoreFlag; neither constructor keeps any state.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

public final class BriroLinConfirmCallback implements NewConfimDialog.CallBack {
    public BriroLinConfirmCallback() {
    }

    public BriroLinConfirmCallback(int i) {
    }

    @Override
    public void onCallBack(boolean ignore) {
        DeviceBriroLinDetailActivity.ignoreFlag(ignore);
    }
}
