/*
 * Joins four strings in order and logs the result at info level under TAG.
 */
package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.i 多参数辅助方法 */
public final class InfoLogMulti {

    public static void logInfoMulti(String part1, String part2, String part3, String part4, String TAG) {
        L.i(TAG, part1 + part2 + part3 + part4);
    }
}
