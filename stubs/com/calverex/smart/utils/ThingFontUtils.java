// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

public class ThingFontUtils {
    public static int[] getFont(String font) { return new int[0]; }
}
