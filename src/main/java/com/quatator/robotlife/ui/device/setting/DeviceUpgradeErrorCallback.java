/*
 * Error callback with no state that hands the code and message unchanged to
 * DeviceUpgradeActivity.logAppUpgradeTipError.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceUpgradeErrorCallback implements IError {
    public DeviceUpgradeErrorCallback() {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        DeviceUpgradeActivity.logAppUpgradeTipError(errorCode, errorMessage);
    }

    public DeviceUpgradeErrorCallback(int ignored) {
    }
}
