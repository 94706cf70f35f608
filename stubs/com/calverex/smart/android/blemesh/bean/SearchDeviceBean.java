// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.blemesh.bean;

public class SearchDeviceBean {
    public int getMeshAddress() { return 0; }
    public String getMacAdress() { return macAdress; }
    private String macAdress;
}
