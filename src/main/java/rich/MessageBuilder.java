package rich;

/**
 * Starts a log or error message with the given text.
 */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
