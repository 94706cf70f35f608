/*
 * EmptyBean subtype stored in HomeBean2's sigMeshList; writeToParcel writes no data, while the
 * Parcel constructor passes the parcel to the EmptyBean constructor, and CREATOR builds instances
 * through it.
 */
package com.dorsarel.model2;

import android.os.Parcel;
import android.os.Parcelable;

public class SigMesh extends EmptyBean implements Parcelable {

    public SigMesh() {
    }

    public SigMesh(Parcel in) {
        super(in);
    }

    public static final Creator<SigMesh> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new SigMesh(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new SigMesh[size];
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
