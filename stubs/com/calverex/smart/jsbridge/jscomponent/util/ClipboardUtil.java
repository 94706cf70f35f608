// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.jsbridge.jscomponent.util;

public class ClipboardUtil {
    public static void writeToClipboard(Object a0, String a1) { }
    public static <R> R readFromClipBoard(Object a0) { return null; }
}
