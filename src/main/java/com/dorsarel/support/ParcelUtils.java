/*
 * Reads a map from a Parcel into a new HashMap. Values are resolved with this class's loader, and
 * key and value types are not checked.
 */
package com.dorsarel.support;

import android.os.Parcel;

import java.util.HashMap;
import java.util.Map;

public class ParcelUtils {
    @SuppressWarnings("unchecked")
    public static <T1, T2> Map<T1, T2> readMap(Parcel in) {
        Map<T1, T2> result = new HashMap<>();
        in.readMap(result, ParcelUtils.class.getClassLoader());
        return result;
    }
}
