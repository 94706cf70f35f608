/*
 * Joins four strings in order and logs the result at debug level under TAG.
 */
package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.d 多参数辅助方法 */
public final class DebugLogMulti {

    public static void log(String part1, String part2, String part3, String part4, String TAG) {
        L.d(TAG,part1 + part2 + part3 + part4);
    }
}
