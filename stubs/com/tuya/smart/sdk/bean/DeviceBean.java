// Stand-in for the device SDK's device bean.
package com.tuya.smart.sdk.bean;

public class DeviceBean {
    public String devId;
    public String name;
    public boolean isOnline;
    public String productId;
    public String uuid;
    public String mac;

    public String getDevId() { return devId; }
    public String getName() { return name; }
    public boolean getIsOnline() { return isOnline; }
    public String getProductId() { return productId; }
    public String getUuid() { return uuid; }
    public String getMac() { return mac; }
}
