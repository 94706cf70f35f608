// Stands in for LogUtils (com.apkfuns.logutils), which no registry serves: writes to android.util.Log.
package com.apkfuns.logutils;

import android.util.Log;

/** Logs a message, or a format and its arguments, under this library's tag. */
public final class LogUtils {
    public static final String TAG = "LogUtils";

    private LogUtils() {
    }

    public static void d(Object message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void d(String format, Object... args) {
        Log.d(TAG, format(format, args));
    }

    public static void i(String format, Object... args) {
        Log.i(TAG, format(format, args));
    }

    public static void w(String format, Object... args) {
        Log.w(TAG, format(format, args));
    }

    public static void e(String format, Object... args) {
        Log.e(TAG, format(format, args));
    }

    /** A format without % placeholders gets its arguments appended, space-separated. */
    static String format(String format, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(format);
        }
        if (format != null && format.contains("%")) {
            try {
                return String.format(format, args);
            } catch (java.util.IllegalFormatException ignored) {
                // falls through to appending
            }
        }
        StringBuilder sb = new StringBuilder(String.valueOf(format));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
