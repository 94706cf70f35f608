/*
 * Failure callback with no state; when a request fails, it calls
 * DeviceUpgradeActivity.logAppUpgradeTipFailure.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IFailure;

public final class DeviceUpgradeFailureCallback implements IFailure {
    public DeviceUpgradeFailureCallback() {
    }

    @Override
    public final void onFailure() {
        DeviceUpgradeActivity.logAppUpgradeTipFailure();
    }

    public DeviceUpgradeFailureCallback(int ignored) {
    }
}
