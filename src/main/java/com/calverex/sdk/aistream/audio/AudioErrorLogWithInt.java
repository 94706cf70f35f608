/*
 * Builds prefix, then the int in decimal, then part1 and part2, and logs the whole at error level.
 */
package com.calverex.sdk.aistream.audio;

import com.calverex.smart.android.common.utils.L;

/** L.e 带 int + 2参数辅助方法 */
public final class AudioErrorLogWithInt {

    public static void logAudioErrorWithInt(String prefix, int value, String part1, String part2, String TAG) {
        L.e(TAG, prefix + value + part1 + part2);
    }
}
