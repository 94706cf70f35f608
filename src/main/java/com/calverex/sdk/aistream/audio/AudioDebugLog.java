/*
 * Joins three strings in order and logs them at debug level under TAG.
 */
package com.calverex.sdk.aistream.audio;

import com.calverex.smart.android.common.utils.L;

/** L.d 音频相关辅助方法 */
public final class AudioDebugLog {

    public static void log(String part1, String part2, String part3, String TAG) {
        L.d(TAG,part1 + part2 + part3);
    }
}
