// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.scene.model.device;

/** A scene action on a device data point. */
public class DeviceActionData {
    private int dpId;
    private String dpCode;

    public int getDpId() { return dpId; }
    public void setDpId(int dpId) { this.dpId = dpId; }
    public String getDpCode() { return dpCode; }
    public void setDpCode(String dpCode) { this.dpCode = dpCode; }
}
