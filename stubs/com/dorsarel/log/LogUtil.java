// Stand-in for the robot SDK's short log helper (LogUtil): joins the parts into one message under one tag.
package com.dorsarel.log;

import android.util.Log;

/**
 * Logs the given parts joined into one message (see {@link Logger2#joinObjects}), under one tag.
 */
public final class LogUtil {

    private static final String TAG = "LogUtil";

    private LogUtil() {
    }

    public static void i(Object... parts) {
        Log.i(TAG, Logger2.joinObjects(parts));
    }

    public static void info(Object... parts) {
        i(parts);
    }

    public static void debug(Object... parts) {
        Log.d(TAG, Logger2.joinObjects(parts));
    }

    public static void error(Object... parts) {
        Log.e(TAG, Logger2.joinObjects(parts));
    }
}
