/*
 * Failure callback with no state; it also calls DeviceUpgradeActivity.noopCallback and nothing
 * else when a request fails.
 */
package com.quatator.robotlife.ui.device.setting;

import com.quatator.library.framwork.net.callback.IFailure;

public final class DeviceUpgradeSecondFailureCallback implements IFailure {
    public DeviceUpgradeSecondFailureCallback() {
    }

    @Override
    public final void onFailure() {
        DeviceUpgradeActivity.noopCallback();
    }

    public DeviceUpgradeSecondFailureCallback(int ignored) {
    }
}
