package app.logging;

/**
 * Logs a caught exception after the caller's message, the same way as {@link ExceptionLogHelper}.
 */
public final class ResponseFactory {

    private ResponseFactory() {
    }

    public static void logException(Throwable e, StringBuilder message, String tag) {
        ExceptionLogHelper.log(e, message, tag);
    }
}
