/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so inside DeviceBean2's stream only the class name that writeParcelable records stands
 * for it, and unparcelling yields an empty instance.
 */
package com.dorsarel.device2;

import android.os.Parcel;
import android.os.Parcelable;

public class HgwBean implements Parcelable {

    public HgwBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    public HgwBean(Parcel in) {

    }


    public static final Creator<HgwBean> CREATOR = new Creator<HgwBean>() {
        @Override
        public HgwBean createFromParcel(Parcel in) {
            return new HgwBean(in);
        }

        @Override
        public HgwBean[] newArray(int size) {
            return new HgwBean[size];
        }
    };
}
