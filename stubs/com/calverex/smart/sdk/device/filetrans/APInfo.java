// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.sdk.device.filetrans;

/** State of the device's access point used for a file transfer. */
public class APInfo {
    public boolean success;
    public String ssid;
    public int state;

    public APInfo() {
    }

    public APInfo(boolean success, String ssid, int state) {
        this.success = success;
        this.ssid = ssid;
        this.state = state;
    }
}
