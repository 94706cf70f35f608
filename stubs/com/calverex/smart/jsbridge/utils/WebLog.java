// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

import android.util.Log;

/** The web container's log, written to the Android log. */
public class WebLog {
    public static void i(String msg) { Log.i("WebLog", String.valueOf(msg)); }
    public static void e(String msg) { Log.e("WebLog", String.valueOf(msg)); }
}
