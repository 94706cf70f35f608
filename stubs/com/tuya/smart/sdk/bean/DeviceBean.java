// Stand-in for the device SDK's device bean.
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    public String devId;
    public String name;
    public boolean isOnline;

    public String getDevId() { return devId; }
    public String getName() { return name; }
    public boolean getIsOnline() { return isOnline; }
}
