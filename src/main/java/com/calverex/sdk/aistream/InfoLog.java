/*
 * Joins two strings and logs them at info level through L.i.
 */
package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.i 辅助方法 */
public final class InfoLog {

    public static void logInfo(String part1, String part2, String TAG) {
        L.i(TAG, part1 + part2);
    }
}
