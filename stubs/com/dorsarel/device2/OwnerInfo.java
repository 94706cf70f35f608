// Stand-in for the robot SDK's device owner info of the extended device bean: who owns the device.
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class OwnerInfo implements Parcelable {

    public String uid;
    public String nickName;
    public String mobile;

    public OwnerInfo() {
    }

    protected OwnerInfo(Parcel in) {
        uid = in.readString();
        nickName = in.readString();
        mobile = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uid);
        dest.writeString(nickName);
        dest.writeString(mobile);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OwnerInfo> CREATOR = new Creator<OwnerInfo>() {
        @Override
        public OwnerInfo createFromParcel(Parcel in) {
            return new OwnerInfo(in);
        }

        @Override
        public OwnerInfo[] newArray(int size) {
            return new OwnerInfo[size];
        }
    };

    @Override
    public String toString() {
        return "OwnerInfo{" + "uid=" + uid + ", " + "nickName=" + nickName + ", " + "mobile=" + mobile + "}";
    }
}
