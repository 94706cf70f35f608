/*
 * Result handler for a device save request made while a map-save dialog is open. On success it
 * closes the dialog. In either outcome it shows a toast unless the captured operate code is "00".
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.dialog.UpdateMapSaveDialog;
import com.quatator.robotlife.uitils.ToastUtils;

class DeviceBriroLinDetailActivity$16 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;
    /**
     * Dialog that was open when the request was made; it is closed only on success.
     */
    public final UpdateMapSaveDialog val$dialog;
    /**
     * Operate code of the request; "00" turns off both toasts.
     */
    public final String val$operate;

    public DeviceBriroLinDetailActivity$16(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity, UpdateMapSaveDialog updateMapSaveDialog, String str) {
        this.this$0 = deviceBriroLinDetailActivity;
        this.val$dialog = updateMapSaveDialog;
        this.val$operate = str;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        this.val$dialog.dismiss();
        // equals is called on the literal, so a null operate code still counts as not "00" and the
        // success toast is shown.
        if (!"00".equals(this.val$operate)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_save_successfully));
        }
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
        // On failure the dialog stays open; only the failure toast is shown, again skipped for
        // "00".
        if (!"00".equals(this.val$operate)) {
            ToastUtils.showToast(UIUtils.getString(R.string.text_clean_custom_save_fail));
        }
    }
}
