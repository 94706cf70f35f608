/*
 * Serializable record for one timing task, with string fields and an int status, each behind a
 * plain getter and setter and no other logic.
 */
package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape; changing fields or
 * members changes it and makes earlier serialized instances fail to read back with
 * InvalidClassException.
 */
public class TimingTaskInfoBean implements Serializable {

    private String id;
    private String mode;
    private String wind;
    private String loops;
    private String time;
    private int status;
    private String dps;
    private String clearWay; // 清洁模式

    public String getClearWay() {
        return clearWay;
    }

    public String getDps() {
        return dps;
    }

    public String getId() {
        return id;
    }

    public String getLoops() {
        return loops;
    }

    public String getMode() {
        return mode;
    }

    public int getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getWind() {
        return wind;
    }

    public void setClearWay(String clearWay) {
        this.clearWay = clearWay;
    }

    public void setDps(String dps) {
        this.dps = dps;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }
}
