package text;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Starts builders from existing text, and URL-encodes a value as UTF-8.
 */
public final class StringBuilderUtils {

    private StringBuilderUtils() {
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(String.valueOf(text));
    }

    public static StringBuilder newBuilder(String text) {
        return builderOf(text);
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
