// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    public String getDesc() { return null; }
    public int getUpgradeStatus() { return 0; }
    public String getVersion() { return null; }
    public String getCurrentVersion() { return null; }
    public <R> R getTimeout() { return null; }
    public int getUpgradeType() { return 0; }
    public <R> R getType() { return null; }
    public String getTypeDesc() { return null; }
    public <R> R getLastUpgradeTime() { return null; }
    public <R> R getFirmwareDeployTime() { return null; }
    public int getFileSize() { return 0; }
    public <R> R getControlType() { return null; }
    public String getUpgradingDesc() { return null; }
    public String getDownloadingDesc() { return null; }
}
