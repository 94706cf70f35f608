/*
 * Holds a scheduled timer entry: identifiers, date, time and repeat pattern as strings, on and
 * push flags, a remark, a map of values and a clean mode. It is a Parcelable whose Parcel
 * constructor reads fields in the same order writeToParcel writes them, so timers can be passed
 * between Android components.
 */
package com.dorsarel.lib.livi.base.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.dorsarel.support.ParcelUtils;

import java.util.Map;

public class Timer implements Parcelable {

    /**
     * Android looks up this static CREATOR field to rebuild timers and arrays of them from a
     * Parcel.
     */
    public static final Creator<Timer> CREATOR = new Creator<Timer>() {
        @Override
        public Timer createFromParcel(Parcel in) {
            return new Timer(in);
        }

        @Override
        public Timer[] newArray(int size) {
            return new Timer[size];
        }
    };
    public String timerId;
    public String date;
    public String dpId;
    public String loops;
    /**
     * Travels through the parcel as one byte, 1 for true and 0 for false, like appPush.
     */
    public boolean open;
    public String time;
    public String value;
    public boolean appPush;
    public String remark;
    /**
     * Written with Parcel.writeMap, so its values must be types that Parcel can write.
     */
    public Map<String, Object> dps;
    /**
     * Not part of the parcel, so an unparcelled copy has nextTime 0 until it is set.
     */
    public long nextTime;

    public String cleanMode;


    public Timer() {
    }

    public Timer(Parcel in) {
        timerId = in.readString();
        date = in.readString();
        dpId = in.readString();
        loops = in.readString();
        open = in.readByte() != 0;
        time = in.readString();
        value = in.readString();
        appPush = in.readByte() != 0;
        remark = in.readString();
        // Read through ParcelUtils.readMap at the position writeMap fills, just before cleanMode.
        dps = ParcelUtils.readMap(in);
        cleanMode = in.readString();
    }

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDpId() {
        return dpId;
    }

    public void setDpId(String dpId) {
        this.dpId = dpId;
    }

    public String getLoops() {
        return loops;
    }

    public void setLoops(String loops) {
        this.loops = loops;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isAppPush() {
        return appPush;
    }

    public void setAppPush(boolean appPush) {
        this.appPush = appPush;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Map<String, Object> getDps() {
        return dps;
    }

    public void setDps(Map<String, Object> dps) {
        this.dps = dps;
    }

    public long getNextTime() {
        return nextTime;
    }

    public void setNextTime(long nextTime) {
        this.nextTime = nextTime;
    }

    public String getCleanMode() {
        return cleanMode;
    }

    public void setCleanMode(String cleanMode) {
        this.cleanMode = cleanMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the Parcel constructor field for field; adding a field means adding it
        // at the same position in both.
        dest.writeString(timerId);
        dest.writeString(date);
        dest.writeString(dpId);
        dest.writeString(loops);
        dest.writeByte((byte) (open ? 1 : 0));
        dest.writeString(time);
        dest.writeString(value);
        dest.writeByte((byte) (appPush ? 1 : 0));
        dest.writeString(remark);
        dest.writeMap(dps);
        dest.writeString(cleanMode);
    }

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
                ", dps='" + dps + '\'' +
                ", cleanMode='" + cleanMode + '\'' +
                ", nextTime='" + nextTime + '\'' +

                '}';
    }
}
