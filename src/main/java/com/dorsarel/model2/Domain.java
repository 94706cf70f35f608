/*
 * Carries a single region code string across Android Parcels: writeToParcel writes that one
 * string, the Parcel constructor reads it back, and CREATOR rebuilds instances through that
 * constructor.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class Domain implements Parcelable {

    public Domain(Parcel in) {
        regionCode = in.readString();
    }

    public Domain() {
    }

    public static final Creator<Domain> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Domain(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Domain[size];
        }
    };

    /**
     * Stays null when built with the no-argument constructor; writeString and readString carry a
     * null through unchanged.
     */
    public String regionCode;

    @Override
    public String toString() {
        return "DomainBean{" +
                ", regionCode='" + regionCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regionCode);
    }
}
