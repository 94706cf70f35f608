// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.logger;

import android.util.Log;

/** The SDK's log, written to the Android log. */
public class LogUtil {
    public static void i(String tag, String msg) { Log.i(tag, String.valueOf(msg)); }
    public static void e(String tag, String msg, Exception e) { Log.e(tag, String.valueOf(msg), e); }
    public static void d(String tag, String msg) { Log.d(tag, String.valueOf(msg)); }
    public static void w(String tag, String msg) { Log.w(tag, String.valueOf(msg)); }
}
