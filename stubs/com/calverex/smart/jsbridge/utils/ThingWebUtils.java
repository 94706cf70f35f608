// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import android.util.Pair;

public class ThingWebUtils {
    public static Pair<Boolean, Integer> isSafeUrlWithType(String a0) { return null; }
}
