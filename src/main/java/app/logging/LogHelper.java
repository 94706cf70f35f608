/*
 * Logs prefix followed by index at info level under tag, so "row" and 4 give "row4".
 */
package app.logging;

import com.tg.appcommon.android.TGLog;

public final class LogHelper {
    public static void logWithIndex(String prefix, int index, String tag) {
        TGLog.i(tag, new StringBuilder(prefix).append(index).toString());
    }
}
