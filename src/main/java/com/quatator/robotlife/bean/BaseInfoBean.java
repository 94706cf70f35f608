package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * A reply that carries only its status and message, and data when there is any.
 */
public class BaseInfoBean implements Serializable {
    private int status;
    private String message;
    private Object data;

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

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
