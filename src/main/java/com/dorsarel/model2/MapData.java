/*
 * Holds one area's id with a float array of points and a separate point count, and supports Parcel
 * transfer and shallow copying.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class MapData implements Cloneable, Parcelable {

    public int areaId;
    public float[] points;
    /**
     * Not derived from points; the two-argument constructor leaves it 0 whatever the array length,
     * so callers set it themselves.
     */
    public int pointCount;

    public MapData() {
    }

    public MapData(int areaId, float[] points) {
        this.areaId = areaId;
        this.points = points;
    }

    public MapData(Parcel in) {
        areaId = in.readInt();
        pointCount = in.readInt();
        // The order areaId, pointCount, points matches writeToParcel; a null points array is
        // written as such and read back as null.
        points = in.createFloatArray();
    }

    @NonNull
    @Override
    public Object clone() {
        MapData mapData = null;
        try {
            // The copy shares the points array, so changing clone.points[0] also changes the
            // original's first point.
            mapData = (MapData) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
            mapData = new MapData();
        }
        return mapData;
    }

    public static final Creator<MapData> CREATOR = new Creator() {
        @Override
        public MapData createFromParcel(Parcel in) {
            return new MapData(in);
        }

        @Override
        public MapData[] newArray(int size) {
            return new MapData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(areaId);
        dest.writeInt(pointCount);
        dest.writeFloatArray(points);
    }
}
