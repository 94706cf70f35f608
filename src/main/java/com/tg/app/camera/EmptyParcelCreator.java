/*
 * Parcelable creator that ignores its input: createFromParcel always returns null and newArray
 * always returns an empty array.
 */
package com.tg.app.camera;

import android.os.Parcel;
import android.os.Parcelable;

public final class EmptyParcelCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new Object[0];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return null;
    }
}
