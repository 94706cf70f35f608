// Stand-in for the robot SDK's BLE pairing reply bean: the command step and the robot's answer.
package com.dorsarel.lib.livi.base.entity.keep;

public class RespConnectInfo extends BaseBleBean {

    public String devId;
    public String token;
    public int status;
}
