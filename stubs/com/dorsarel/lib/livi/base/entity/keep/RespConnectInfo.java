// Stand-in for the robot SDK's BLE pairing reply bean: the command step and the robot's uuid.
package com.dorsarel.lib.livi.base.entity.keep;

public class RespConnectInfo extends BaseBleBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    @Override
    public String toString() {
        return "RespConnectInfo{cmd=" + getCmd() + ", uuid=" + uuid + '}';
    }
}
