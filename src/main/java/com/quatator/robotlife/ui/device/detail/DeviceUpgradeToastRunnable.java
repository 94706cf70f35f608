/*
 * Shows the upgrade toast for a detail activity and then closes its upgrade dialog, reading
 * battery and charging state from the activity at the moment it runs.
 */
package com.quatator.robotlife.ui.device.detail;

import android.widget.Toast;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class DeviceUpgradeToastRunnable implements Runnable {
    private final DeviceM1DetailActivity activity;

    DeviceUpgradeToastRunnable(DeviceM1DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The charging-pile text is used when the permission helper says so for this battery level
        // and charging state, where the helper's on-pile flag also counts as charging.
        int toastResId = DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast(
                activity.batteryLevel, activity.isCharging
                        || TuyaDeviceHandleUtils.getInstance().getOnChargingPile())
                ? R.string.text_device_upgrade_charging_pile_tomast
                : R.string.text_device_upgrade_tomast;
        Toast.makeText(activity, UIUtils.getString(toastResId), Toast.LENGTH_LONG).show();
        activity.upgradeDialog.dismiss();
    }
}
