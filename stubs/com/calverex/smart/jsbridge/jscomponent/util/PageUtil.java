// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

public class PageUtil {
    public static void finishActivity(Object a0) { }
    public static void openRouter(Object a0, String a1) { }
    public static void openExternalLink(Object a0, String a1) { }
    public static void setHidden(Object a0, Object a1) { }
}
