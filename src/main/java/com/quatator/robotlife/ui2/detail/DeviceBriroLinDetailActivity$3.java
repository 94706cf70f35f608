/*
 * Device result handler whose success and error callbacks both do nothing, so the command it is
 * passed to causes no follow-up action.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceBriroLinDetailActivity$3 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;

    public DeviceBriroLinDetailActivity$3(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity) {
        this.this$0 = deviceBriroLinDetailActivity;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
    }

    /**
     * Failures are dropped; no message reaches the user and the error code and message are not
     * read.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }
}
