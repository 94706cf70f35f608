// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import android.util.Pair;

public class UrlMatchUtils {
    public static Pair<Boolean, Boolean> match(Pair<Boolean,Boolean> a0, String a1) { return null; }
}
