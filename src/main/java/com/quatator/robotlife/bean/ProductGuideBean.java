/*
 * Pairs the display name of a device manual with the location it is loaded from; both are plain
 * strings with no checks, so either can be null or empty.
 */
package com.quatator.robotlife.bean;

/**
 * 设备说明书
 */
public class ProductGuideBean {
    private String device_model_manual_name;// 设备说明书名
    private String device_model_manual_url; // 说明书地址

    public String getDevice_model_manual_name() {
        return device_model_manual_name;
    }

    public String getDevice_model_manual_url() {
        return device_model_manual_url;
    }

    public void setDevice_model_manual_name(String device_model_manual_name) {
        this.device_model_manual_name = device_model_manual_name;
    }

    public void setDevice_model_manual_url(String device_model_manual_url) {
        this.device_model_manual_url = device_model_manual_url;
    }
}
