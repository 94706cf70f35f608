package com.calverex.smart.sdk.bean;

/**
 * Model of Matter product info.
 *
 */
public class ThingMatterProductInfoBean {
    /**
     * The product id of the device.
     */
    public String productId;
    /**
     * The name of the device.
     */
    public String name;
    /**
     * The icon URL of the device
     */
    public String icon;

    @Override
    public String toString() {
        // Unset fields print as the text null inside quotes, for example name='null'.
        return "ThingMatterProductInfoBean{" +
                "productId='" + productId + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
