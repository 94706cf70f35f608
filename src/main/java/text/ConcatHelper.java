package text;

/**
 * Appends two parts to a string, e.g. a command followed by the x and y hex of one point.
 */
public final class ConcatHelper {

    private ConcatHelper() {
    }

    public static String concat(String base, String first, String second) {
        return base + first + second;
    }
}
