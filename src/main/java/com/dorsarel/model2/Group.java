package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Has no fields. It is the element type of the home record's group lists, so it is Parcelable
 * like the record's rooms: each entry adds only its class entry.
 */
public class Group implements Parcelable {

    public Group() {
    }

    public Group(Parcel in) {
    }

    public static final Creator<Group> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Group[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
