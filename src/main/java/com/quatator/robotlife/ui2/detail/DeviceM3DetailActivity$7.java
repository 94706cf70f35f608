/*
 * Device result handler that calls the activity's openForbidEdit once the device command succeeds.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceM3DetailActivity$7 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceM3DetailActivity this$0;

    public DeviceM3DetailActivity$7(DeviceM3DetailActivity deviceM3DetailActivity) {
        this.this$0 = deviceM3DetailActivity;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        this.this$0.openForbidEdit();
    }

    /**
     * On error the editor is not opened and no message is shown, so the user stays on the detail
     * screen.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }
}
