package com.quatator.robotlife.uitils;

import android.app.Activity;

import com.quatator.library.utils.UIUtils;
import com.quatator.robotlife.R;
import com.quatator.robotlife.dialog.MiddleTipsDialog;

public final class DeviceUpgradePermissionUtils {
    public static final int SWEEPER_UPGRADE_BATTERY = 50;
    public static final int CHARGING_PILE_LOW_BATTERY = 20;

    /**
     * Off the charger the battery must exceed 50 (50 fails, 51 passes); on the charging pile 20 is
     * enough.
     */
    public static boolean canUpgradeSweeper(int battery, boolean charging) {
        return battery > SWEEPER_UPGRADE_BATTERY || (charging && battery >= CHARGING_PILE_LOW_BATTERY);
    }

    /**
     * Example: charging at 19 shows the toast; when not charging it never shows.
     */
    public static boolean shouldShowChargingPileLowBatteryToast(int battery, boolean charging) {
        return charging && battery < CHARGING_PILE_LOW_BATTERY;
    }

    /**
     * Tells the user that the battery is too low to upgrade. Below 20 even the charging pile is not
     * enough, so that message says so; otherwise the general one asks for more charge.
     */
    public static void showUpgradeLowPowerDialog(Activity activity, int battery) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        int textResId = battery < CHARGING_PILE_LOW_BATTERY
                ? R.string.text_device_upgrade_charging_pile_tomast
                : R.string.text_device_upgrade_tomast;
        new MiddleTipsDialog(activity).showDialog(UIUtils.getString(textResId), UIUtils.getString(R.string.text_ok));
    }
}
