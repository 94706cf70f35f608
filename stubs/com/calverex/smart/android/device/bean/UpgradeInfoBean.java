// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.device.bean;

public class UpgradeInfoBean {
    public <R> R getDesc() { return null; }
    public <R> R getUpgradeStatus() { return null; }
    public String getVersion() { return null; }
    public String getCurrentVersion() { return null; }
    public <R> R getTimeout() { return null; }
    public int getUpgradeType() { return 0; }
    public <R> R getType() { return null; }
    public <R> R getTypeDesc() { return null; }
    public <R> R getLastUpgradeTime() { return null; }
    public <R> R getFirmwareDeployTime() { return null; }
    public <R> R getFileSize() { return null; }
    public <R> R getControlType() { return null; }
    public <R> R getUpgradingDesc() { return null; }
    public <R> R getDownloadingDesc() { return null; }
}
