// Stand-in for the device SDK's dimension helper: a corner radius in dp from a number string, 0 when absent or bad.
package com.tuya.smart.utils;

import android.content.res.Resources;

public final class TYDimenUtils {
    public static float getCorner(String radius) {
        try {
            return Float.parseFloat(radius) * Resources.getSystem().getDisplayMetrics().density;
        } catch (NullPointerException | NumberFormatException e) {
            return 0f;
        }
    }
}
