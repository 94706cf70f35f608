// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.theme.dynamic.resource.util;

import android.util.Log;

public class Logger {
    public static void log(String message) {
        Log.w("ThingThemeRes", message);
    }
}
