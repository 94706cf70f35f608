package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * The user's homes.
 */
public class HomeListBean implements Serializable {
    private int status;
    private String message;
    private List<HomeInfoBean> data;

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

    public List<HomeInfoBean> getData() {
        return data;
    }

    public void setData(List<HomeInfoBean> data) {
        this.data = data;
    }
}
