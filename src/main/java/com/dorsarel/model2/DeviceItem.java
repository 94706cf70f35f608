/*
 * Bundles a device's type, id, name, icon string and a nested CleanInfo so it can cross Android
 * Parcels and be copied with clone.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class DeviceItem implements Cloneable, Parcelable {

    public int deviceType;
    public String deviceName;
    public int deviceId;
    public CleanInfo deviceInfo;
    public String deviceIcon;

    public DeviceItem() {
    }

    /**
     * Reads fields in the exact order writeToParcel writes them; adding or moving a field in one
     * place without the other misaligns every later read.
     */
    public DeviceItem(Parcel in) {
        deviceType = in.readInt();
        deviceName = in.readString();
        deviceId = in.readInt();
        deviceInfo = in.readParcelable(CleanInfo.class.getClassLoader());
        deviceIcon = in.readString();
    }

    public static final Creator<DeviceItem> CREATOR = new Creator() {
        @Override
        public DeviceItem createFromParcel(Parcel in) {
            return new DeviceItem(in);
        }

        @Override
        public DeviceItem[] newArray(int size) {
            return new DeviceItem[size];
        }
    };

    @NonNull
    @Override
    public Object clone() {
        DeviceItem deviceItem = null;
        try {
            // Object.clone copies fields one by one, so the copy shares the same deviceInfo object
            // with the original.
            deviceItem = (DeviceItem) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            // Only reached if the clone call fails; the caller then gets a blank item rather than
            // an exception.
            deviceItem = new DeviceItem();
        }
        return deviceItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(deviceType);
        dest.writeString(deviceName);
        dest.writeInt(deviceId);
        dest.writeParcelable(deviceInfo, flags);
        dest.writeString(deviceIcon);
    }
}
