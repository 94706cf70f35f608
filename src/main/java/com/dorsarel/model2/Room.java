/*
 * Carries no data: writeToParcel writes nothing and the Parcel constructor reads nothing, so a
 * Room in HomeBean2's rooms list survives a Parcel trip only as a new empty instance of its class.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class Room implements Parcelable {

    public Room() {
    }

    public Room(Parcel in) {
    }

    public static final Creator<Room> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Room(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Room[size];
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
