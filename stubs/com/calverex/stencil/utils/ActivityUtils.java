// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {
    public static void startActivity(Activity a0, Intent a1, int a2, boolean a3) { }
    public static void back(android.app.Activity a) { a.finish(); }
}
