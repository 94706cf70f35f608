package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IError;

/**
 * Passes the code and message to DeviceUpgradeActivity.ignoreDeviceError. It holds no state.
 */
public final class DeviceUpgradeErrorLogCallback implements IError {
    public DeviceUpgradeErrorLogCallback() {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        DeviceUpgradeActivity.ignoreDeviceError(errorCode, errorMessage);
    }

    public DeviceUpgradeErrorLogCallback(int ignored) {
    }
}
