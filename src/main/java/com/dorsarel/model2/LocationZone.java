/*
 * Zone shape with a float path, a type byte, an index and optional start and end ids; clone is
 * shallow, so copyPath exists to give a copy its own path array.
 */
package com.dorsarel.model2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

public class LocationZone implements Cloneable {
    public float[] path;
    public byte type;
    public int index;
    public Integer startId;
    public Integer endId;

    @NonNull
    @Override
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return new LocationZone();
    }

    /**
     * Lazily creates an all-zero path of length 8 when none is set, so callers never receive null.
     */
    public float[] getPath() {
        if (path == null) {
            path = new float[8];
        }
        return path;
    }

    /**
     * Delegates to Object.equals, so two zones are equal only when they are the same instance.
     */
    @Override
    public boolean equals(@Nullable Object obj) {
        return super.equals(obj);
    }

    public float[] copyPath() {
        float[] temp = getPath();
        float[] newPath = new float[temp.length];
        System.arraycopy(temp, 0, newPath, 0, temp.length);
        return newPath;
    }

    @Override
    public String toString() {
        return "LocationZone{" +
                "type=" + type +
                ", path=" + Arrays.toString(path) +
                '}';
    }
}
