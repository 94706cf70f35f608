/*
 * Reports the outcome of a device command with a toast: one string resource on success and another
 * on error.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.uitils.ToastUtils;

class DeviceBriroLinDetailActivity$5 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;

    public DeviceBriroLinDetailActivity$5(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity) {
        this.this$0 = deviceBriroLinDetailActivity;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        // The success toast is shown as soon as the device reports success.
        ToastUtils.showToast(UIUtils.getString(R.string.designated_cleaning_over));
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
        // The error code and message are not shown; every failure gives the same fixed tip.
        ToastUtils.showToast(UIUtils.getString(R.string.text_brirolin_p2p_fail_button_tips));
    }
}
