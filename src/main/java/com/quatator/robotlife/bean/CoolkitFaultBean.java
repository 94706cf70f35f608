package com.quatator.robotlife.bean;

import java.util.List;

import java.io.Serializable;

/**
 * Fault reports of a device: data.data holds each report.
 */
public class CoolkitFaultBean implements Serializable {
    private int status;
    private String message;
    private Data data;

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

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Serializable {
        private List<Fault> data;

        public List<Fault> getData() {
            return data;
        }

        public void setData(List<Fault> data) {
            this.data = data;
        }
    }

    public static class Fault implements Serializable {
        private String value;
        private long createdAt;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(long createdAt) {
            this.createdAt = createdAt;
        }
    }
}
