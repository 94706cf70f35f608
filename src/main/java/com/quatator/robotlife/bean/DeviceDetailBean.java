package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * Server answer holding one device detail.
 */
public class DeviceDetailBean implements Serializable {
    private int status;
    private String message;
    private DeviceDetail data;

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

    public DeviceDetail getData() {
        return data;
    }

    public void setData(DeviceDetail data) {
        this.data = data;
    }
}
