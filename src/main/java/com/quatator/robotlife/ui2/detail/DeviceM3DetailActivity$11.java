/*
 * Device result handler with empty success and error callbacks, so the command it is passed to
 * causes no follow-up action.
 */
package com.quatator.robotlife.ui2.detail;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

import org.jetbrains.annotations.Nullable;

class DeviceM3DetailActivity$11 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceM3DetailActivity this$0;

    public DeviceM3DetailActivity$11(DeviceM3DetailActivity deviceM3DetailActivity) {
        this.this$0 = deviceM3DetailActivity;
    }

    /**
     * Errors are ignored; no message is shown and no state changes.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
    }
}
