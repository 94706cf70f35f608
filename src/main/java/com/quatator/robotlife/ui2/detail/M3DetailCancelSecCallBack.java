/*
 * Passes the boolean from a NewConfimDialog cancel-second callback straight to
 * DeviceM3DetailActivity.onCancelSecCallBack, keeping no state.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.dialog.NewConfimDialog;

// M3 Detail Confirm Dialog Callback
public final class M3DetailCancelSecCallBack implements NewConfimDialog.CallBackCancelSec {
    public M3DetailCancelSecCallBack() {}

    @Override
    public void onCallBack(boolean z) {
        DeviceM3DetailActivity.onCancelSecCallBack(z);
    }

    /**
     * The int argument is ignored; this acts exactly like the no-argument constructor.
     */
    public M3DetailCancelSecCallBack(int i) {}
}
