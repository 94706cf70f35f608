/*
 * A Parcelable with no fields: writeToParcel writes nothing and the Parcel constructor reads
 * nothing, so it can be passed where a Parcelable is required without carrying data.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyBean implements Parcelable {
    public static final Creator<EmptyBean> CREATOR = new Creator<EmptyBean>() {
        @Override
        public EmptyBean createFromParcel(Parcel in) {
            return new EmptyBean(in);
        }

        @Override
        public EmptyBean[] newArray(int size) {
            return new EmptyBean[size];
        }
    };

    public EmptyBean() {

    }

    public EmptyBean(Parcel in) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
