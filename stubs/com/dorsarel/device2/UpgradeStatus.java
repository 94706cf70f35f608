// Stand-in for the robot SDK's firmware upgrade status of one device module: module type and upgrade state.
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class UpgradeStatus implements Parcelable {

    public int type;
    public int upgradeStatus;

    public UpgradeStatus() {
    }

    protected UpgradeStatus(Parcel in) {
        type = in.readInt();
        upgradeStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(upgradeStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UpgradeStatus> CREATOR = new Creator<UpgradeStatus>() {
        @Override
        public UpgradeStatus createFromParcel(Parcel in) {
            return new UpgradeStatus(in);
        }

        @Override
        public UpgradeStatus[] newArray(int size) {
            return new UpgradeStatus[size];
        }
    };

    @Override
    public String toString() {
        return "UpgradeStatus{" + "type=" + type + ", " + "upgradeStatus=" + upgradeStatus + "}";
    }
}
