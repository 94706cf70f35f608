package app.keys;

/**
 * Joins the given parts in order with nothing between them; a null part is written as "null",
 * as string concatenation does.
 */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static String join(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concat(String first, String second, String third) {
        return join(first, second, third);
    }
}
