/*
 * Parcelable record of two names, a tag, start and end integer coordinates and a mode, built field
 * by field or through the all-fields constructor.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleRecord implements Parcelable {
    public String name;
    public String alias;
    public int startX;
    public int startY;
    public String tag;
    public int endX;
    public int endY;
    public int mode;

    /**
     * Leaves strings null and numbers 0, to be filled field by field.
     */
    public SimpleRecord() {
    }

    public SimpleRecord(String name, String alias, int startX, int startY, String tag, int endX, int endY, int mode) {
        this.name = name;
        this.alias = alias;
        this.startX = startX;
        this.startY = startY;
        this.tag = tag;
        this.endX = endX;
        this.endY = endY;
        this.mode = mode;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, strings and ints interleaved as
     * declared; changing one side without the other shifts every later field.
     */
    public SimpleRecord(Parcel in) {
        name = in.readString();
        alias = in.readString();
        startX = in.readInt();
        startY = in.readInt();
        tag = in.readString();
        endX = in.readInt();
        endY = in.readInt();
        mode = in.readInt();
    }

    public static final Creator<SimpleRecord> CREATOR = new Creator<SimpleRecord>() {
        @Override
        public SimpleRecord createFromParcel(Parcel in) {
            return new SimpleRecord(in);
        }

        @Override
        public SimpleRecord[] newArray(int size) {
            return new SimpleRecord[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel.writeString accepts null, so a null name, alias or tag round-trips as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(alias);
        parcel.writeInt(startX);
        parcel.writeInt(startY);
        parcel.writeString(tag);
        parcel.writeInt(endX);
        parcel.writeInt(endY);
        parcel.writeInt(mode);
    }
}
