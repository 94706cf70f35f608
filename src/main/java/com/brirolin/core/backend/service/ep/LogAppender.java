/*
 * Appends text to the caller's builder in place, then logs everything the builder now holds under
 * the tag.
 */
package com.brirolin.core.backend.service.ep;

import com.tg.appcommon.android.TGLog;

public final class LogAppender {
    public static void appendAndLog(StringBuilder stringBuilder,
                                    String log, String tag) {
        stringBuilder.append(log);
        TGLog.i(tag, stringBuilder.toString());
    }

}
