// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.utils;

import android.app.Activity;

public class ActivityStackUtil {
    public static Activity getForeActivity() { return null; }
}
