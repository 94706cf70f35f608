/*
 * Runnable that shows a long toast, then dismisses the activity's upgrade confirm dialog. The text
 * is text_device_upgrade_charging_pile_tomast when
 * DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast returns true for the battery
 * level and the charging state. That state counts as charging when isCharging is set or
 * TuyaDeviceHandleUtils reports the charging pile, and text_device_upgrade_tomast is used
 * otherwise.
 */
package com.quatator.robotlife.ui.device.detail;

import android.widget.Toast;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.uitils.DeviceUpgradePermissionUtils;
import com.quatator.robotlife.uitils.TuyaDeviceHandleUtils;

class DeviceN3DetailActivity$38 implements Runnable {
    public final DeviceN3DetailActivity this$0;

    public DeviceN3DetailActivity$38(DeviceN3DetailActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void run() {
        Toast.makeText(this.this$0, UIUtils.getString(DeviceUpgradePermissionUtils.shouldShowChargingPileLowBatteryToast(this.this$0.batteryLevel, this.this$0.isCharging || TuyaDeviceHandleUtils.getInstance().getOnChargingPile()) ? R.string.text_device_upgrade_charging_pile_tomast : R.string.text_device_upgrade_tomast), Toast.LENGTH_LONG).show();
        this.this$0.upgradeConfirmDialog.dismiss();
    }
}
