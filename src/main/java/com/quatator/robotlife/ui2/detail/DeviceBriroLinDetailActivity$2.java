/*
 * Device result handler that calls the activity's static showProgressDialog with false on success
 * and on error alike.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceBriroLinDetailActivity$2 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;

    public DeviceBriroLinDetailActivity$2(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity) {
        this.this$0 = deviceBriroLinDetailActivity;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        // Both callbacks make the same call, so the progress dialog ends in the same state
        // whichever way the device command ends.
        DeviceBriroLinDetailActivity.showProgressDialog(this.this$0, false);
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
        DeviceBriroLinDetailActivity.showProgressDialog(this.this$0, false);
    }
}
