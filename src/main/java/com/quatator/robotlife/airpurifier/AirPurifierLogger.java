package com.quatator.robotlife.airpurifier;

import android.util.Log;

/** Appends a value to a log message and writes it under the given tag. */
public final class AirPurifierLogger {
    private AirPurifierLogger() {
    }

    public static void appendAndLog(StringBuilder stringBuilder, Object value, String tag) {
        stringBuilder.append(value);
        Log.i(tag, stringBuilder.toString());
    }
}
