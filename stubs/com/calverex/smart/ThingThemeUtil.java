// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart;

import android.content.Context;

public class ThingThemeUtil {
    public static int dp2px(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
