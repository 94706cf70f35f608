/*
 * Passes every network error code and message it receives on to DeviceSettingViewModel's
 * remove-device error logging; the constructor argument is ignored.
 */
package com.quatator.robotlife.ui2.settings;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceSettingErrorForwarder implements IError {
    public DeviceSettingErrorForwarder() {
    }

    public DeviceSettingErrorForwarder(int i) {
    }

    @Override
    public final void onError(int i, String errorMes) {
        DeviceSettingViewModel.logRemoveDeviceError(i, errorMes);
    }
}
