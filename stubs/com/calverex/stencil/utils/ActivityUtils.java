// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.stencil.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityUtils {
    /** Opens the page; with {@code finish} the current one closes, as the redirect pages expect. */
    public static void startActivity(Activity activity, Intent intent, int animType, boolean finish) {
        activity.startActivity(intent);
        if (finish) activity.finish();
    }

    public static void back(android.app.Activity a) { a.finish(); }
}
