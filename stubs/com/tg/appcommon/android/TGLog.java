// Stand-in for the IoT SDK's log facade: writes to android.util.Log, and once init has opened
// XLogProxy's appender, to its log files too.
package com.tg.appcommon.android;

import android.content.Context;
import android.util.Log;

import com.brirolin.module.log.XLogProxy;

public final class TGLog {
    private static boolean debug;
    private static int level = Log.VERBOSE;

    private TGLog() {}

    public static void init(Context context) { XLogProxy.init(context); }

    public static void setDebug(boolean enable) { debug = enable; }

    public static boolean isDebug() { return debug; }

    public static void setLogLevel(Context context, int logLevel) { level = logLevel; }

    private static String fmt(String msg, Object... args) {
        if (msg == null) return "null";
        if (args == null || args.length == 0) return msg;
        try { return String.format(msg, args); } catch (RuntimeException e) { return msg; }
    }

    private static void print(int priority, String tag, String msg) {
        if (priority < level) return;
        tag = tag == null ? "TGLog" : tag;
        msg = msg == null ? "null" : msg;
        Log.println(priority, tag, msg);
        if (!XLogProxy.isInitialized()) return;
        switch (priority) {
            case Log.ERROR: XLogProxy.e(tag, msg); break;
            case Log.WARN: XLogProxy.w(tag, msg); break;
            case Log.INFO: XLogProxy.i(tag, msg); break;
            case Log.DEBUG: XLogProxy.d(tag, msg); break;
            default: XLogProxy.v(tag, msg);
        }
    }

    public static void v(String tag, String msg, Object... args) { print(Log.VERBOSE, tag, fmt(msg, args)); }
    public static void d(String tag, String msg, Object... args) { print(Log.DEBUG, tag, fmt(msg, args)); }
    public static void i(String tag, String msg, Object... args) { print(Log.INFO, tag, fmt(msg, args)); }
    public static void w(String tag, String msg, Object... args) { print(Log.WARN, tag, fmt(msg, args)); }
    public static void e(String tag, String msg, Object... args) { print(Log.ERROR, tag, fmt(msg, args)); }
    public static void d(String msg) { print(Log.DEBUG, "TGLog", msg); }
    public static void i(String msg) { print(Log.INFO, "TGLog", msg); }
    public static void w(String msg) { print(Log.WARN, "TGLog", msg); }
    public static void e(String tag, Throwable t) { print(Log.ERROR, tag, Log.getStackTraceString(t)); }
    public static void e(String msg) { print(Log.ERROR, "TGLog", msg); }

    /** Logs the calling method's stack under the tag. */
    public static void trace(String tag) { print(Log.DEBUG, tag, Log.getStackTraceString(new Throwable("trace"))); }
}
