// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.android.common.utils;

import android.content.Context;

public class NetworkUtil {
    public static boolean networkAvailable(Context a0) { return false; }
    public static boolean isNetworkAvailable(Context a0) { return false; }
}
