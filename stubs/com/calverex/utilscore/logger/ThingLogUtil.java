// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.utilscore.logger;

public class ThingLogUtil {
    public static void w(String a0, String a1) { }
    public static void d(String a0, String a1) { }
}
