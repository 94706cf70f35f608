// Stand-in for the robot SDK's status info of the extended device bean: online state and last update.
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusInfo implements Parcelable {

    public int online;
    public long updateTime;

    public StatusInfo() {
    }

    protected StatusInfo(Parcel in) {
        online = in.readInt();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(online);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StatusInfo> CREATOR = new Creator<StatusInfo>() {
        @Override
        public StatusInfo createFromParcel(Parcel in) {
            return new StatusInfo(in);
        }

        @Override
        public StatusInfo[] newArray(int size) {
            return new StatusInfo[size];
        }
    };

    @Override
    public String toString() {
        return "StatusInfo{" + "online=" + online + ", " + "updateTime=" + updateTime + "}";
    }
}
