// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.bean;

/** What pairing a device over Bluetooth and Wi-Fi needs. */
public class MultiModeActivatorBean {
    public int deviceType;
    public String uuid;
    public String address;
    public String mac;
    public long timeout;
    public String ssid;
    public String pwd;
    public String token;
    public long homeId;
}
