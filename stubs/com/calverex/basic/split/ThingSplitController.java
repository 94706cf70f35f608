// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.basic.split;

public class ThingSplitController {
    public static boolean isFoldableLargeScreen() { return false; }
}
