// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.scene.model.device;

/** A scene condition on a device data point. */
public class DeviceConditionData {
    private String deviceId;
    private String datapointId;
    private String datapointCode;

    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getDatapointId() { return datapointId; }
    public void setDatapointId(String datapointId) { this.datapointId = datapointId; }
    public String getDatapointCode() { return datapointCode; }
    public void setDatapointCode(String datapointCode) { this.datapointCode = datapointCode; }
}
