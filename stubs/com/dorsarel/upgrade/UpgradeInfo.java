// Stand-in for the robot SDK's upgrade info of one firmware part: OTA type, versions, notes and state.
package com.dorsarel.upgrade;

/**
 * One firmware part that the device may upgrade: its OTA type, the versions, the release notes
 * and the upgrade state (1 available, 2 upgrading, 3 done).
 */
public class UpgradeInfo {

    private int otaType;
    private String currentVersion;
    private String newVersion;
    private String description;
    private int upgradeState;

    public int getOtaType() {
        return otaType;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public String getDescription() {
        return description;
    }

    public int getUpgradeState() {
        return upgradeState;
    }
}
