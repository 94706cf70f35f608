// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.utils;

public class WebLog {
    public static void i(String a0) { }
    public static void e(String a0) { }
}
