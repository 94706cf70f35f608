// Stand-in for the device SDK's string helper.
package com.tuya.smart.utils;

import android.content.Context;

public final class StringUtils {
    public static String format(Context context, int resId, String arg) { return context.getString(resId, arg); }
}
