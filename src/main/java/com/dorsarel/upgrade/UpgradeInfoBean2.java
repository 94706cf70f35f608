/*
 * Plain data holder for one firmware upgrade entry. It holds the description, the new and current
 * versions, status, type and control type, timeout, the last upgrade and deploy times, file size
 * and the texts shown while upgrading and downloading.
 */
package com.dorsarel.upgrade;

public class UpgradeInfoBean2 {
    public String desc;
    public int upgradeStatus;
    public String version;
    public String currentVersion;
    public int timeout;
    public int upgradeType;
    public int type;
    public String typeName;
    public String upgradingDesc; //升级中的文案
    public String downloadingDesc; //下载中的文案

    public int controlType;

    public long lastUpgradeTime;
    public long firmwareDeployTime;
    public long fileSize;

    @Override
    public String toString() {
        // Every field is printed, but the class is labelled UpgradeInfoBean and typeName is
        // labelled typeDesc, so logs use those names.
        return "UpgradeInfoBean{" +
                "desc='" + desc + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", version='" + version + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", timeout=" + timeout +
                ", upgradeType=" + upgradeType +
                ", type=" + type +
                ", typeDesc='" + typeName + '\'' +
                ", lastUpgradeTime=" + lastUpgradeTime +
                ", firmwareDeployTime=" + firmwareDeployTime +
                ", fileSize=" + fileSize +
                ", controlType=" + controlType +
                ", upgradingDesc='" + upgradingDesc + '\'' +
                ", downloadingDesc='" + downloadingDesc + "'" +
                '}';
    }
}
