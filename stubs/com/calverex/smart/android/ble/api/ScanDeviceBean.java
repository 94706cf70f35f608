// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.ble.api;

/** A device that a Bluetooth scan found. */
public class ScanDeviceBean {
    private String uuid;
    private int deviceType;
    private String address;
    private String mac;
    private String productId;

    public String getUuid() { return uuid; }
    public void setUuid(String uuid) { this.uuid = uuid; }
    public int getDeviceType() { return deviceType; }
    public void setDeviceType(int deviceType) { this.deviceType = deviceType; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getMac() { return mac; }
    public void setMac(String mac) { this.mac = mac; }
    public String getProductId() { return productId; }
    public void setProductId(String productId) { this.productId = productId; }
}
