// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.loguploader.util;

public class a_2 {
    public static void a(String a0, String a1, String a2) { }
}
