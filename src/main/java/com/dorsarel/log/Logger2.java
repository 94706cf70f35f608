/*
 * Writes debug logs to Android's Log and does nothing unless debugEnabled is set. Each logging
 * method ends in logErrorChunked or logInfoChunked. These split the message into pieces of at most
 * 3000 characters so logcat's per-entry limit does not cut it off, then hand the whole message to
 * LogRecorder. The varargs variants first concatenate their arguments with joinObjects.
 */
package com.dorsarel.log;

import android.util.Log;

public class Logger2 {

    /**
     * Checked first by every logging method; it is false until set.
     */
    public static boolean debugEnabled;

    public static void logDebug(String info) {
        if (!debugEnabled) {
            return;
        }
        logErrorChunked("==>------>", info);
    }

    /**
     * Appends each argument with no separator, so joinObjects("id:", 5) gives "id:5". Null
     * elements print as "null", and a null array gives an empty string.
     */
    public static String joinObjects(Object... info) {
        if (info == null) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        for (Object str : info) {
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    public static void logCaller(String info) {
        if (!debugEnabled) {
            return;
        }
        // Index 3 is taken as the tag prefix, skipping the frames of the stack capture itself.
        // With fewer than four frames, nothing is logged.
        final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        if (stackTrace == null || stackTrace.length < 4) {
            return;
        }
        logErrorChunked(stackTrace[3] + "==>------>", info);
    }

    public static void logErrorChunked(String cls, String info) {
        if (!debugEnabled) {
            return;
        }
        if (info == null) {
            Log.e(cls, "info == null");
        } else {
            // Example: a 7000-character message logs pieces 0–3000, 3000–6000 and 6000–7000, then
            // exits. An empty string still logs one empty entry.
            final int maxStrCnt = 3000;
            int offset = 0;
            for (; ; ) {
                int end = offset + maxStrCnt;
                if (end > info.length())
                    end = info.length();

                Log.e(cls, info.substring(offset, end));
                if (end >= info.length()) {
                    break;
                }
                offset = end;
            }
            // Records the full message once, after all pieces have been written.
            LogRecorder.recordLog(" err ", cls, info);
        }
    }

    public static void logInfo(String info) {
        if (!debugEnabled) {
            return;
        }
        logInfoChunked(true, "==>------>", info);
    }

    public static void logObjects(Object... info) {
        if (!debugEnabled) {
            return;
        }
        String infoStr = joinObjects(info);
        logInfoChunked(true, "==>------>", infoStr);
    }

    /**
     * @param record 是否交给 LogRecorder 记录
     */
    public static void logInfoChunked(boolean record, String cls, String info) {
        if (!debugEnabled) {
            return;
        }
        if (info == null) {
            Log.i(cls, "info == null");
        } else {
            final int maxStrCnt = 3000;
            int offset = 0;
            for (; ; ) {
                int end = offset + maxStrCnt;
                if (end > info.length())
                    end = info.length();
                Log.i(cls, info.substring(offset, end));
                if (end >= info.length()) {
                    // Recording happens once, after the last piece, and only when record is true.
                    if (record) {
                        LogRecorder.recordLog(" info ", cls, info);
                    }
                    break;
                }
                offset = end;
            }
        }
    }

    public static void logDebugObjects(Object... info) {
        if (!debugEnabled) {
            return;
        }
        String infoStr = joinObjects(info);
        logErrorChunked("==>------>", infoStr);
    }

    public static void logInfoTagged(String cls, Object... info) {
        if (!debugEnabled) {
            return;
        }
        String infoStr = joinObjects(info);
        logInfoChunked(true, cls, infoStr);
    }
}
