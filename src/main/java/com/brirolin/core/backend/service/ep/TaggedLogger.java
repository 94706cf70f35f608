/*
 * Logs a hint and a message as a single info line under the tag.
 */
package com.brirolin.core.backend.service.ep;

import com.tg.appcommon.android.TGLog;

public final class TaggedLogger {
    public static void concatAndLog(String hint, String log, String tag) {
        TGLog.i(tag, new StringBuilder(hint).append(log).toString());
    }
}
