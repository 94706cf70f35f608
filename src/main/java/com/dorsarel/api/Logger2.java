/*
 * Tagged logging mixin on LogUtils, where the implementer supplies only getTag. Most methods print
 * only while LogUtils.DEBUG is set, but logRaw and logInfo print regardless.
 */
package com.dorsarel.api;

import com.dorsarel.log.LogUtils;

public interface Logger2 {

    default void logWithTask(Task2 task, String subTag, String message) {
        if (LogUtils.DEBUG) {
            // task.tag becomes the tag and subTag the code text; a null task throws when DEBUG is
            // on.
            logError(task.tag, subTag, message);
        }
    }

    default void logValues(Object... values) {
        if (LogUtils.DEBUG) LogUtils.printValues(getTag(), values);
    }

    default void logError(String tag, String msg, String e) {
        // tag is printed as the first value after getTag(), not used as the log tag.
        if (LogUtils.DEBUG) logDebug(tag, " onError, code:", msg, ", error:", e);
    }

    String getTag();

    default void logDebug(Object... objects) {
        if (LogUtils.DEBUG) {
            LogUtils.printTagged(getTag(), LogUtils.join(objects));
        }
    }

    default void logRaw(String log) {
        LogUtils.write(true, getTag(), log);
    }

    default void logInfo(String message) {
        LogUtils.printTagged(getTag(), message);
    }

    default void logArgs(Object... values) {
        if (!LogUtils.DEBUG) return;
        StringBuilder s = new StringBuilder();
        // Each value is numbered by position: ("a", 5) gives "0:a, 1:5, " with a trailing
        // separator.
        for (int i = 0; i< values.length; i++) {
            s.append(i).append(":").append(values[i]).append(", ");
        }
        logRaw(s.toString());
    }
}
