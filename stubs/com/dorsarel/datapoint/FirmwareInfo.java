// Stand-in for the robot SDK's firmware info of a device: module type and version as the robot reports them.
package com.dorsarel.datapoint;

public class FirmwareInfo {

    public int type;
    public String version;

    public FirmwareInfo(int type, String version) {
        this.type = type;
        this.version = version;
    }
}
