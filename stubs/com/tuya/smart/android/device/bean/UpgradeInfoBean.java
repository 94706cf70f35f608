// Stand-in for the device SDK's firmware upgrade bean.
package com.tuya.smart.android.device.bean;

public class UpgradeInfoBean {
    private int upgradeStatus;
    private int upgradeType;

    public int getUpgradeStatus() { return upgradeStatus; }
    public void setUpgradeStatus(int upgradeStatus) { this.upgradeStatus = upgradeStatus; }
    public int getUpgradeType() { return upgradeType; }
    public void setUpgradeType(int upgradeType) { this.upgradeType = upgradeType; }
}
