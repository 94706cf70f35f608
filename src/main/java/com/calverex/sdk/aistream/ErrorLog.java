/*
 * Joins two strings and logs them at error level through L.e.
 */
package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.e 辅助方法 */
public final class ErrorLog {

    public static void logError(String part1, String part2, String TAG) {
        L.e(TAG, part1 + part2);
    }
}
