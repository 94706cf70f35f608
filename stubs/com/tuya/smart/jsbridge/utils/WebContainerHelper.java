// Stand-in for the device SDK's web container helper: a web token lasts one hour.
package com.tuya.smart.jsbridge.utils;

public final class WebContainerHelper {
    public static final long TOKEN_LIFETIME_MS = 60 * 60 * 1000L;

    /** elapsed: milliseconds since the token was saved; true while the token is still fresh. */
    public static boolean isTokenExpireTime(long elapsed) { return elapsed >= 0 && elapsed < TOKEN_LIFETIME_MS; }
}
