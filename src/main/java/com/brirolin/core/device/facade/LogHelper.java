/*
 * Appends an int to the caller's builder, which keeps the change, then logs the whole builder
 * under the given tag.
 */
package com.brirolin.core.device.facade;

import com.tg.appcommon.android.TGLog;

public final class LogHelper {

    public static void appendIntAndLog(StringBuilder sb, int value, String tag) {
        sb.append(value);
        TGLog.i(tag, sb.toString());
    }
}
