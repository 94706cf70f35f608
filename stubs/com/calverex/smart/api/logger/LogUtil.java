// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.logger;

public class LogUtil {
    public static void i(String a0, String a1) { }
    public static void e(String a0, String a1, Exception a2) { }
    public static void d(String a0, String a1) { }
    public static void w(String a0, String a1) { }
    public Object Logger2;
}
