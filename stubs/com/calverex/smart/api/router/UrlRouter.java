// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.router;

import android.content.Context;
import android.os.Bundle;

public class UrlRouter {
    public static <R> R makeBuilder(Context a0, String a1, Bundle a2) { return null; }
    public static void execute(Context a0, String a1) { }
    public static <R> R makeBuilder(Context a0, String a1) { return null; }
    public static void execute(UrlBuilder a0) { }
    public static String getScheme() { return scheme; }
    public static void setScheme(String s) { scheme = s; }
    private static String scheme = "";
}
