package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * Identity of a BriroLin device met while binding: its product key and device name.
 */
public class DeviceInfoBriroLinBean implements Serializable {
    private String product_key;
    private String device_name;

    public String getProduct_key() {
        return product_key;
    }

    public void setProduct_key(String product_key) {
        this.product_key = product_key;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }
}
