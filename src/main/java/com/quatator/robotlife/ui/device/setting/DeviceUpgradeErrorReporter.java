/*
 * Error callback with no state that hands the code and message unchanged to
 * DeviceUpgradeActivity.logCoolkitApiFailure.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IError;

public final class DeviceUpgradeErrorReporter implements IError {
    public DeviceUpgradeErrorReporter() {
    }

    @Override
    public final void onError(int errorCode, String errorMessage) {
        DeviceUpgradeActivity.logCoolkitApiFailure(errorCode, errorMessage);
    }

    public DeviceUpgradeErrorReporter(int ignored) {
    }
}
