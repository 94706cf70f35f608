// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.avlogger;

import android.util.Log;

/** Logging switches of the audio/video engine; it logs to logcat only. */
public class ThingAvLoggerManager {
    private static ThingAvLoggerManager instance;
    private boolean debug;
    private boolean logReport;

    public static synchronized void init() {
        if (instance == null) {
            instance = new ThingAvLoggerManager();
        }
    }

    public static synchronized ThingAvLoggerManager getInstance() {
        init();
        return instance;
    }

    public void enableDebug(boolean enable) {
        debug = enable;
        Log.d("ThingAvLogger", "debug " + enable);
    }

    public void enableLogReport(boolean enable) {
        logReport = enable;
    }
}
