package com.calverex.smart.sdk.bean;

import com.calverex.sdk.matter.activator.SetupPayload;
import com.calverex.smart.sdk.enums.MatterDeviceTypeEnum;

import java.io.Serializable;

/**
 * @des The thing matter device info.
 */
public class ThingMatterDiscovery implements Serializable {

    /**
     * The {@link SetupPayload} parse from  qr code
     */
    private SetupPayload payload;

    /**
     * The device type of the matter device.
     */
    public MatterDeviceTypeEnum deviceType;

    /**
     * The icon url string of the device icon.
     */
    private String iconUrlStr;

    /**
     * The default name of the device name.
     */
    private String productName;

    /**
     * Whether the SetupPayload is the thing qr code string.
     */
    private boolean isThingMatter;

    /**
     * The discovery feature information.
     */
    public MatterFeatureInfo featureInfo = new MatterFeatureInfo();

    /**
     * deviceType is a public field, so it can also be read or written directly, bypassing this
     * getter and its setter.
     */
    public MatterDeviceTypeEnum getDeviceType() {
        return deviceType;
    }

    public String getIconUrlStr() {
        return iconUrlStr;
    }

    public SetupPayload getPayload() {
        return payload;
    }

    public String getProductName() {
        return productName;
    }

    public boolean isThingMatter() {
        return isThingMatter;
    }

    public void setDeviceType(MatterDeviceTypeEnum deviceType) {
        this.deviceType = deviceType;
    }

    public void setIconUrlStr(String iconUrlStr) {
        this.iconUrlStr = iconUrlStr;
    }

    public void setPayload(SetupPayload payload) {
        this.payload = payload;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setThingMatter(boolean thingMatter) {
        isThingMatter = thingMatter;
    }

    @Override
    public String toString() {
        // featureInfo is not part of this text, so two discoveries that differ only in their
        // feature information print identically.
        return "ThingMatterDiscovery{" +
                "payload=" + payload +
                ", deviceType=" + deviceType +
                ", iconUrlStr='" + iconUrlStr + '\'' +
                ", productName='" + productName + '\'' +
                ", isThingMatter=" + isThingMatter +
                '}';
    }
}
