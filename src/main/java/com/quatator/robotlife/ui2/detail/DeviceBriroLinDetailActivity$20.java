/*
 * Applies a clean-mode change to the screen only after the device confirms it. The mode label gets
 * the captured text, and the clean-area visibility is updated for the captured mode.
 */
package com.quatator.robotlife.ui2.detail;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;
import com.quatator.robotlife.device.tuya.data.Mode;

class DeviceBriroLinDetailActivity$20 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceBriroLinDetailActivity this$0;
    public final Mode val$mode;
    public final String val$modeText;

    /**
     * The constructor takes the text before the mode, which is the reverse of the field order.
     */
    public DeviceBriroLinDetailActivity$20(DeviceBriroLinDetailActivity deviceBriroLinDetailActivity, String str, Mode mode) {
        this.this$0 = deviceBriroLinDetailActivity;
        this.val$modeText = str;
        this.val$mode = mode;
    }

    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onSuccess() {
        DeviceBriroLinDetailActivity.getBinding(this.this$0).tvCleanModeValue.setText(this.val$modeText);
        this.this$0.updateCleanAreaVisibility(this.val$mode);
    }

    /**
     * On error the label and clean area are not touched, so the screen keeps showing the mode from
     * before the request.
     */
    @Override // com.quatator.robotlife.device.tuya.core.TuyaDevice.IDeviceHandelResult
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {
    }
}
