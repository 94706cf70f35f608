// Stand-in for the device SDK's logger: writes to android.util.Log.
package com.tuya.tyutils.logger;

import android.util.Log;

public final class TYLogUtil {
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
}
