// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.loguploader.util;

public class LogPrinter {
    public static void print(String a, String b, String tag) { android.util.Log.d(tag, a + b); }
}
