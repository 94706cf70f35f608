package com.quatator.robotlife;

import com.quatator.library.utils.LogUtil;

/**
 * Debug log of one value behind a fixed text, e.g. log("url:", url, TAG) logs "url:" + url.
 */
public final class PrefixedLogger {

    private PrefixedLogger() {
    }

    public static void log(String prefix, Object value, String tag) {
        LogUtil.d(tag, prefix + value);
    }
}
