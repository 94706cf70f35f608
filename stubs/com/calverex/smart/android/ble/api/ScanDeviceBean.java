// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    public String getUuid() { return null; }
    public <R> R getDeviceType() { return null; }
    public String getAddress() { return null; }
    public String getMac() { return null; }
    public String getProductId() { return null; }
}
