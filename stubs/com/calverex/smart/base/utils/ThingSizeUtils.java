// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.base.utils;

import android.content.Context;

public class ThingSizeUtils {
    public static int dip2px(Context a0, float a1) { return 0; }
}
