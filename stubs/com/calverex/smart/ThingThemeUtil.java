// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart;

import android.content.Context;

public class ThingThemeUtil {
    public static <R> R dp2px(Context a0, int a1) { return null; }
}
