/*
 * Device result handler whose success and error callbacks both do nothing, so the command it is
 * passed to causes no follow-up action.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceM3DetailActivity$3 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceM3DetailActivity this$0;

    public DeviceM3DetailActivity$3(DeviceM3DetailActivity deviceM3DetailActivity) {
        this.this$0 = deviceM3DetailActivity;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
    }

    /**
     * Failures are dropped; no message reaches the user and no state changes.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }
}
