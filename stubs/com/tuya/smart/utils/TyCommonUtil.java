// Stand-in for the device SDK's dimension helper.
package com.tuya.smart.utils;

import android.content.Context;

public final class TyCommonUtil {
    public static int dip2px(Context context, float dp) { return DensityUtil.dip2px(context, dp); }
}
