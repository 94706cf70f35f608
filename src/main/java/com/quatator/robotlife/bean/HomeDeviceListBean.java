package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * The devices of a home.
 */
public class HomeDeviceListBean implements Serializable {
    private int status;
    private String message;
    private List<HomeDeviceInfoBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<HomeDeviceInfoBean> getData() {
        return data;
    }

    public void setData(List<HomeDeviceInfoBean> data) {
        this.data = data;
    }
}
