// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.api.start;

public class LauncherApplicationAgent {
    public static <R> R getInstance() { return null; }
}
