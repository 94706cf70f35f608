/*
 * Appends two strings to the caller's builder in order, which keeps the change, then logs the
 * whole builder under the given tag.
 */
package com.brirolin.core.buffering;

import com.tg.appcommon.android.TGLog;

public final class StringLogHelper {

    public static void appendTwoStringsAndLog(StringBuilder sb, String firstValue,
                                              String secondValue, String tag) {
        sb.append(firstValue);
        sb.append(secondValue);
        TGLog.i(tag, sb.toString());
    }
}
