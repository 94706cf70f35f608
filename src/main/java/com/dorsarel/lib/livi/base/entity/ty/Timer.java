/*
 * A Parcelable schedule entry: timer id, date, data point id, loop string, on/off flag, run time,
 * task value, push flag, remark, clean mode and next run time. writeToParcel and the Parcel
 * constructor share one field order and must change together. Only ten fields travel through a
 * Parcel; nextTime is not written, so a copy rebuilt from a Parcel has nextTime 0. Booleans go
 * over as a single byte.
 */
package com.dorsarel.lib.livi.base.entity.ty;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc   : 定时器信息
 */
public class Timer implements Parcelable {

    /**
     * 定时器ID
     */
    public String timerId;

    public String date;

    public String dpId;

    /**
     * 循环周期
     */
    public String loops;

    /**
     * 是否开启
     */
    public boolean open;

    /**
     * 执行的时间
     */
    public String time;

    /**
     * 定时任务的具体内容
     */
    public String value;

    /**
     * app推送
     */
    public boolean appPush;

    /**
     * 备注
     */
    public String remark;

    /**
     * 清扫模式
     */
    public String cleanMode;


    /**
     * 本次执行时间
     */
    public long nextTime;

    public void setTime(String time) {
        this.time = time;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCleanMode() {
        return cleanMode;
    }

    public String getLoops() {
        return loops;
    }

    public String getTime() {
        return time;
    }

    public String getTimerId() {
        return timerId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getValue() {
        return value;
    }

    public boolean isAppPush() {
        return appPush;
    }

    public boolean isOpen() {
        return open;
    }

    public void setAppPush(boolean appPush) {
        this.appPush = appPush;
    }

    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    /**
     * nextTime is a long but is shown in quotes like the string fields.
     */
    @Override
    public String toString() {
        return "Timer{" +
                "timerId='" + timerId + '\'' +
                ", date='" + date + '\'' +
                ", dpId='" + dpId + '\'' +
                ", loops='" + loops + '\'' +
                ", open=" + open +
                ", time='" + time + '\'' +
                ", value='" + value + '\'' +
                ", appPush=" + appPush +
                ", remark='" + remark + '\'' +
                ", cleanMode='" + cleanMode + '\'' +
                ", nextTime='" + nextTime + '\'' +
                '}';
    }

    /**
     * Writes ten fields; nextTime is left out. The two booleans are written as bytes, 1 for true
     * and 0 for false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.timerId);
        dest.writeString(this.date);
        dest.writeString(this.dpId);
        dest.writeString(this.loops);
        dest.writeByte(this.open ? (byte) 1 : (byte) 0);
        dest.writeString(this.time);
        dest.writeString(this.value);
        dest.writeByte(this.appPush ? (byte) 1 : (byte) 0);
        dest.writeString(this.remark);
        dest.writeString(this.cleanMode);
    }

    /**
     * All fields start as null, false or 0.
     */
    public Timer() {
    }

    /**
     * Reads in the same order writeToParcel writes. Any nonzero byte counts as true, so both 1 and
     * other values restore open and appPush as true.
     */
    public Timer(Parcel in) {
        this.timerId = in.readString();
        this.date = in.readString();
        this.dpId = in.readString();
        this.loops = in.readString();
        this.open = in.readByte() != 0;
        this.time = in.readString();
        this.value = in.readString();
        this.appPush = in.readByte() != 0;
        this.remark = in.readString();
        this.cleanMode = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild Timer instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<Timer> CREATOR = new Parcelable.Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel source) {
            return new Timer(source);
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };

    public void setOpen(boolean open) {
        this.open = open;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
