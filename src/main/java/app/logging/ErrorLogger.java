package app.logging;

/**
 * Logs a caught exception after the caller's message, the same way as {@link ExceptionLogHelper}.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable e, StringBuilder message, String tag) {
        ExceptionLogHelper.log(e, message, tag);
    }
}
