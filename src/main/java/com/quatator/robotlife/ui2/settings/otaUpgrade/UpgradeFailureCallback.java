/*
 * Passes a network failure on to DeviceUpgradeActivity.reportTipFailure. Both constructors do
 * nothing, and the int argument is ignored.
 */
package com.quatator.robotlife.ui2.settings.otaUpgrade;

import com.quatator.library.framwork.net.callback.IFailure;

public final class UpgradeFailureCallback implements IFailure{
    public UpgradeFailureCallback() {}

    @Override
    public final void onFailure() {
        DeviceUpgradeActivity.reportTipFailure();
    }

    public UpgradeFailureCallback(int i) {}
}
