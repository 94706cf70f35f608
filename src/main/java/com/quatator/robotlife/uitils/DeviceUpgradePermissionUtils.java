package com.quatator.robotlife.uitils;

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
}
