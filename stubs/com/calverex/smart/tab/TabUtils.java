// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.tab;

import android.content.Context;

public class TabUtils {
    public static <R> R makeTabDrawable(Context a0, int a1, int a2) { return null; }
}
