/*
 * Callback handed to switchReturnCharge by showControlDialog. When that command succeeds, it opens
 * the manual-operation screen for the stored activity. Errors are ignored.
 */
package com.quatator.robotlife.ui.device.setting;

import androidx.annotation.Nullable;

import com.quatator.robotlife.device.tuya.core.TuyaDevice;

class DeviceSettingNewActivity$13 implements TuyaDevice.IDeviceHandelResult {
    public final DeviceSettingNewActivity activity;

    public DeviceSettingNewActivity$13(final DeviceSettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        DeviceSettingNewActivity.openManualOperationStatic(activity);
    }

    @Override
    public void onError(@Nullable String errorCode, @Nullable String errorMessage) {

    }
}
