/*
 * Opens the forbid-zone edit screen for the activity's device once the device command succeeds,
 * passing along the captured flag.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.ui2.settings.mapEdit.ForbidEditActivity;

class DeviceBriroLinDetailActivity$6 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;
    /**
     * Flag fixed when the handler is created and forwarded unchanged to ForbidEditActivity.
     */
    public final boolean val$flag;

    public DeviceBriroLinDetailActivity$6(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity, boolean z) {
        this.this$0 = deviceBriroLinDetailActivity;
        this.val$flag = z;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        ForbidEditActivity.Companion.startActivity(this.this$0.mContext, this.this$0.device, this.val$flag);
    }

    /**
     * On error the edit screen is not opened and no message is shown.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }
}
