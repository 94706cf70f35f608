package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * One home.
 */
public class HomeDetailBean implements Serializable {
    private int status;
    private String message;
    private HomeInfoBean data;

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

    public HomeInfoBean getData() {
        return data;
    }

    public void setData(HomeInfoBean data) {
        this.data = data;
    }
}
