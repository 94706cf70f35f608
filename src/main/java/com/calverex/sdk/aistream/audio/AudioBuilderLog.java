package com.calverex.sdk.aistream.audio;

import com.calverex.smart.android.common.utils.L;

/** L.d 接收 StringBuilder + int 的辅助方法 */
public final class AudioBuilderLog {

    /** 向 StringBuilder 追加 int，然后调用 L.d */
    public static void logAudioBuilder(StringBuilder sb, int value, String TAG) {
        // Mutates the caller's builder, so the value stays appended after this returns.
        sb.append(value);
        L.d(TAG,sb.toString());
    }
}
