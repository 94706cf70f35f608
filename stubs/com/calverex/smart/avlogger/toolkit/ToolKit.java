// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.avlogger.toolkit;

public class ToolKit {
    public static <R> R L() { return null; }
}
