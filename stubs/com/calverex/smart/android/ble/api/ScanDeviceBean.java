// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

public class ScanDeviceBean {
    public <R> R getUuid() { return null; }
    public <R> R getDeviceType() { return null; }
    public <R> R getAddress() { return null; }
    public <R> R getMac() { return null; }
    public <R> R getProductId() { return null; }
}
