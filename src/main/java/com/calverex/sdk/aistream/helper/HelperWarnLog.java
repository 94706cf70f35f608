/*
 * Joins two strings and logs them at warning level through L.w.
 */
package com.calverex.sdk.aistream.helper;

import com.calverex.smart.android.common.utils.L;

/** L.w 辅助方法 */
public final class HelperWarnLog {

    public static void logWarn(String part1, String part2, String TAG) {
        L.w(TAG, part1 + part2);
    }
}
