// Stand-in for the device SDK's theme helper: dp to px.
package com.tuya.smart;

import android.content.Context;

public final class TYThemeUtil {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
