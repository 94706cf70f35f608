/*
 * Carries cleaning parameters and crosses component boundaries as a Parcelable; copy gives an
 * independent instance, used when MapBean duplicates its regions.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 清扫参数
 */
public class CleanInfo implements Parcelable {
    public int direction;//方向
    public int suction;//吸力
    public int spray;//喷水
    /**
     * Defaults to 1 for new instances; the Parcel constructor overwrites it with the stored value.
     */
    public int cleanCount = 1;//次数

    public CleanInfo() {
    }

    @Override
    public String toString() {
        return "CleanInfo{" +
                "suction=" + suction +
                ", spray=" + spray +
                ", cleanCount=" + cleanCount +
                ", direction=" + direction +
                '}';
    }

    /**
     * Reads in the same order writeToParcel writes, suction, spray, cleanCount, direction, which
     * differs from declaration order; both sides must change together or every later field shifts.
     */
    public CleanInfo(Parcel in) {
        suction = in.readInt();
        spray = in.readInt();
        cleanCount = in.readInt();
        direction = in.readInt();
    }

    public static final Creator<CleanInfo> CREATOR = new Creator<CleanInfo>() {
        @Override
        public CleanInfo createFromParcel(Parcel in) {
            return new CleanInfo(in);
        }

        @Override
        public CleanInfo[] newArray(int size) {
            return new CleanInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Copies all four int fields, so the result shares no state with this instance.
     */
    public CleanInfo copy() {
        CleanInfo copy = new CleanInfo();
        copy.suction = this.suction;
        copy.spray = this.spray;
        copy.cleanCount = this.cleanCount;
        copy.direction = this.direction;
        return copy;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(suction);
        parcel.writeInt(spray);
        parcel.writeInt(cleanCount);
        parcel.writeInt(direction);
    }
}
