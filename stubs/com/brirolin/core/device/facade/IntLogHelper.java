// Stand-in for the IoT SDK's log helper that appends a number to a message.
package com.brirolin.core.device.facade;

import com.tg.appcommon.android.TGLog;

public final class IntLogHelper {
    private IntLogHelper() {}

    public static void appendIntAndLog(StringBuilder sb, int value, String tag) { TGLog.i(tag, sb.append(value).toString()); }
}
