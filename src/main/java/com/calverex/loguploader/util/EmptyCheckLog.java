/*
 * Logs two joined strings at debug level, then reports whether the separate checkStr is null or
 * empty, doing both in one call.
 */
package com.calverex.loguploader.util;

import android.text.TextUtils;

import com.calverex.smart.android.common.utils.L;

/** L.d + isEmpty 检查辅助方法 */
public final class EmptyCheckLog {

    public static boolean logDebugCheckEmpty(String part1, String part2, String TAG, String checkStr) {
        L.d(TAG,part1 + part2);
        return TextUtils.isEmpty(checkStr);
    }
}
