// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

public class MultiModeActivatorBean {
    public Object deviceType;
    public String uuid;
    public Object address;
    public String mac;
    public int timeout;
    public Object ssid;
    public String pwd;
    public String token;
    public Object homeId;
}
