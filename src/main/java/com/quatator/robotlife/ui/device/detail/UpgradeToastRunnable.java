/*
 * Shows a long device upgrade toast, then dismisses the activity's confirm dialog. The
 * charging-pile message is chosen when DeviceUpgradePermissionUtils says so for the current
 * battery level and charging state. Charging counts as true when either the activity flag or the
 * Tuya helper's on-pile flag is set.
 */
package com.quatator.robotlife.ui.device.detail;

import android.widget.Toast;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class UpgradeToastRunnable implements Runnable {
    private final DeviceDetailActivity activity;

    UpgradeToastRunnable(DeviceDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int textResId = DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast(
                activity.battery,
                activity.isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile())
                ? R.string.text_device_upgrade_charging_pile_tomast
                : R.string.text_device_upgrade_tomast;
        Toast.makeText(activity, UIUtils.getString(textResId), Toast.LENGTH_LONG).show();
        activity.confirmDialog.dismiss();
    }
}
