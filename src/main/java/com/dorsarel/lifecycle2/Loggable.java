/*
 * Adds debug logging that stays silent unless an implementer overrides isDebugEnabled to return
 * true.
 */
package com.dorsarel.lifecycle2;

import com.dorsarel.log.Logger2;

/**
 * 生命周期调试日志
 */
public interface Loggable {

    default boolean isDebugEnabled() {
        return false;
    }

    default void logCurrent() {
        if (!isDebugEnabled()) return;

        // Takes the method name four frames down the current stack, so calling through an extra
        // wrapper changes which name is logged.
        logWithCaller(this, Thread.currentThread().getStackTrace()[4].getMethodName());
    }

    default void logMessage(String msg) {
        if (!isDebugEnabled()) return;

        logWithCaller(this, msg);
    }

    default void logCaller(Object id) {
        if (!isDebugEnabled()) return;

        String msg = Thread.currentThread().getStackTrace()[4].getMethodName();
        logWithCaller(id, msg);
    }

    default void logWithCaller(Object id, String caller) {
        if (!isDebugEnabled()) return;

        // The id is printed with toString, so a null id throws here when debugging is on.
        String msg = id.toString() + " " + caller;
        Logger2.logInfoChunked(true, "life==>------>", msg);
    }
}
