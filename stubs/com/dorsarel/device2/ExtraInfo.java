// Stand-in for the robot SDK's extra info of the extended device bean: where and when the device was bound.
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class ExtraInfo implements Parcelable {

    public String timeZoneId;
    public String ip;
    public long activeTime;

    public ExtraInfo() {
    }

    protected ExtraInfo(Parcel in) {
        timeZoneId = in.readString();
        ip = in.readString();
        activeTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(timeZoneId);
        dest.writeString(ip);
        dest.writeLong(activeTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
        @Override
        public ExtraInfo createFromParcel(Parcel in) {
            return new ExtraInfo(in);
        }

        @Override
        public ExtraInfo[] newArray(int size) {
            return new ExtraInfo[size];
        }
    };

    @Override
    public String toString() {
        return "ExtraInfo{" + "timeZoneId=" + timeZoneId + ", " + "ip=" + ip + ", " + "activeTime=" + activeTime + "}";
    }
}
