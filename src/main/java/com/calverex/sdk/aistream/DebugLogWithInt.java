package com.calverex.sdk.aistream;

import com.calverex.smart.android.common.utils.L;

/** L.d 带 int 参数辅助方法 */
public final class DebugLogWithInt {

    /** 字符串前缀 + int 参数调用 L.d */
    public static void logDebugWithInt(String prefix, int value, String TAG) {
        // The int is appended as decimal text, e.g. "len:" and 5 give "len:5".
        L.d(TAG,prefix + value);
    }
}
