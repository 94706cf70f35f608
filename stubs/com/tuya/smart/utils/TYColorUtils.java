// Stand-in for the device SDK's colour helper: parses a "#RRGGBB" or "#AARRGGBB" colour, 0 when absent or bad.
package com.tuya.smart.utils;

import android.graphics.Color;
import android.text.TextUtils;

public final class TYColorUtils {
    public static int getColor(String color) {
        if (TextUtils.isEmpty(color)) return 0;
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }
}
