/*
 * Passes the boolean from a NewConfimDialog callback straight to
 * DeviceM3DetailActivity.onDialogConfirmCallBack, keeping no state.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

// M3 Detail Confirm Dialog Callback
public final class M3DetailDialogCallBack implements NewConfimDialog.CallBack {
    public M3DetailDialogCallBack() {}

    @Override
    public void onCallBack(boolean z) {
        DeviceM3DetailActivity.onDialogConfirmCallBack(z);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public M3DetailDialogCallBack(int i) {}
}
