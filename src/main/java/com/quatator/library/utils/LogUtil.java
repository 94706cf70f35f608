/*
 * Wraps android.util.Log behind one switch, enabled, which starts false so every call is silent
 * until it is set. Calls without a tag derive one from the caller's source file name, read from
 * the stack of a fresh Throwable.
 */
package com.quatator.library.utils;

import android.util.Log;

public class LogUtil {
    public final static String TAG = "LogUtil";

    public static boolean enabled;

    public static String getCallerTag(StackTraceElement[] stack) {
        // Index 0 is the LogUtil method that built the Throwable, so index 1 is its caller;
        // "MainActivity.java" becomes "MainActivity".
        StackTraceElement caller = stack[1];
        //去除.java后缀
        return caller.getFileName().substring(0, caller.getFileName().lastIndexOf('.'));
    }

    public static void d(String message) {
        if (!enabled) {
            return;
        }
        d(getCallerTag(new Throwable().getStackTrace()), message);
    }

    public static void e(String message) {
        if (!enabled) {
            return;
        }

        e(getCallerTag(new Throwable().getStackTrace()), message);
    }

    public static void i(String message) {
        if (!enabled) {
            return;
        }
        i(getCallerTag(new Throwable().getStackTrace()), message);
    }

    /**
     * 打印超长文字的log
     */
    public static void showLargeLog(Object object, String msg) {
        // Logcat cuts long entries, so text is split into 3900-character chunks: 10000 characters
        // log as 3900, then a recursive call logs 3900 and 2200. Chunks are tagged "LogUtil",
        // since the calling frame is showLargeLog itself.
        if (msg.length() > 3900) {
            e(msg.substring(0, 3900));
            if (msg.length() - 3900 > 3900) {
                showLargeLog(object, msg.substring(3900, msg.length()));
            } else {
                e(msg.substring(3900, msg.length()));
            }
        } else {
            e(msg);
        }
    }


    public static void w(String message) {
        if (!enabled) {
            return;
        }

        w(getCallerTag(new Throwable().getStackTrace()), message);
    }

    public static void d(String tag, String message) {
        // The tagged overloads check enabled again because they are public entry points too.
        if (!enabled) {
            return;
        }
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        if (!enabled) {
            return;
        }

        Log.e(tag, message);
    }

    public static void i(String tag, String message) {
        if (!enabled) {
            return;
        }
        Log.i(tag, message);
    }

    public static void w(String tag, String message) {
        if (!enabled) {
            return;
        }

        Log.w(tag, message);
    }

    public static void e(String tag, String message, Throwable e) {
        if (!enabled) {
            return;
        }

        Log.e(tag, message, e);
    }
}
