/*
 * Error callback used by deleteDeviceFromCoolkit; it hands the code and message to
 * DeviceSettingViewModel.reportRemoveDeviceError.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IError;

public final class RemoveDeviceErrorCallback implements IError {
    public RemoveDeviceErrorCallback() {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        DeviceSettingViewModel.reportRemoveDeviceError(errorCode, errorMessage);
    }

    public RemoveDeviceErrorCallback(int ignored) {
    }
}
