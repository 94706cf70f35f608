/*
 * Appends a boolean to the caller's builder, which keeps the change, then logs the whole builder
 * under the given tag.
 */
package com.brirolin.core.buffering;

import com.tg.appcommon.android.TGLog;

public final class BoolLogHelper {

    public static void appendBoolAndLog(StringBuilder sb, boolean value, String tag) {
        sb.append(value);
        TGLog.i(tag, sb.toString());
    }
}
