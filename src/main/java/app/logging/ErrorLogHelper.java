package app.logging;

/**
 * Logs a caught exception after the caller's message, the same way as {@link ExceptionLogHelper}.
 */
public final class ErrorLogHelper {

    private ErrorLogHelper() {
    }

    public static void logError(Throwable e, StringBuilder message, String tag) {
        ExceptionLogHelper.log(e, message, tag);
    }
}
