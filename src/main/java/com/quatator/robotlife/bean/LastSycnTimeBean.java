package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * When a device last synced its records, in seconds.
 */
public class LastSycnTimeBean implements Serializable {
    private int status;
    private String message;
    private DataEntity data;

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

    public DataEntity getData() {
        return data;
    }

    public void setData(DataEntity data) {
        this.data = data;
    }

    public static class DataEntity implements Serializable {
        private long third_create_time;

        public long getThird_create_time() {
            return third_create_time;
        }

        public void setThird_create_time(long third_create_time) {
            this.third_create_time = third_create_time;
        }
    }
}
