package app.logging;

import android.util.Log;

/**
 * Logs a caught exception at error level under the given tag, after the message that the caller
 * has started in the builder, e.g. "unlockCanvasAndPost: java.lang.IllegalStateException".
 */
public final class ExceptionLogHelper {

    private ExceptionLogHelper() {
    }

    public static void log(Throwable e, StringBuilder message, String tag) {
        Log.e(tag, message.append(e).toString(), e);
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        log(e, message, tag);
    }

    public static void logException(Throwable e, StringBuilder message, String tag) {
        log(e, message, tag);
    }
}
