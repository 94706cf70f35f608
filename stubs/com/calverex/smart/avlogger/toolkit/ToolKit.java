// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.avlogger.toolkit;

public class ToolKit {
    public static com.calverex.smart.api.logger.ILogger L() { return LOG; }
    private static final com.calverex.smart.api.logger.ILogger LOG = new com.calverex.smart.api.logger.ILogger() {
        public void d(String t, String m) { android.util.Log.d(t, m); }
        public void e(String t, String m) { android.util.Log.e(t, m); }
        public void i(String t, String m) { android.util.Log.i(t, m); }
        public void v(String t, String m) { android.util.Log.v(t, m); }
        public void w(String t, String m) { android.util.Log.w(t, m); }
        public void e(String t, String m, Throwable e) { android.util.Log.e(t, m, e); }
        public void w(String t, String m, Throwable e) { android.util.Log.w(t, m, e); }
    };
}
