/*
 * Debug-level logging helpers that join two strings and pass them to L.d under the given tag; log
 * just forwards to logDebug.
 */
package com.calverex.loguploader.util;

import com.calverex.smart.android.common.utils.L;

/** 调试日志辅助方法 */
public final class DebugLog {

    /** 直接拼接 String 参数调用 L.d */
    public static void logDebug(String part1, String part2, String TAG) {
        L.d(TAG,part1 + part2);
    }

    public static void log(String part1, String part2, String TAG) { logDebug(part1, part2, TAG); }
}
