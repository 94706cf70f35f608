/*
 * Passes the boolean from a NewConfimDialog callback straight to
 * DeviceM3DetailActivity.onConfirmCallBack, keeping no state.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

// M3 Detail Confirm Dialog Callback
public final class M3DetailConfirmCallBack implements NewConfimDialog.CallBack {
    public M3DetailConfirmCallBack() {}

    @Override
    public void onCallBack(boolean z) {
        DeviceM3DetailActivity.onConfirmCallBack(z);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public M3DetailConfirmCallBack(int i) {}
}
