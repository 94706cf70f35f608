package com.quatator.robotlife.bean;

import java.io.Serializable;

/**
 * Do-not-disturb of a device: on or off, from start to end time, on the days set in weekLoop (one bit a day), with the text shown and the raw data point.
 */
public class DeviceNoDisturbingBean implements Serializable {
    private boolean modelStatus;
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;
    private int weekLoop;
    private String showTime;
    private String rawData;

    public boolean isModelStatus() {
        return modelStatus;
    }

    public void setModelStatus(boolean modelStatus) {
        this.modelStatus = modelStatus;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getWeekLoop() {
        return weekLoop;
    }

    public void setWeekLoop(int weekLoop) {
        this.weekLoop = weekLoop;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public String getRawData() {
        return rawData;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }
}
