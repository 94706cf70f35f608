package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * Plain server answer: status and message only.
 */
public class BaseBean implements Serializable {
    private int status;
    private String message;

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
}
