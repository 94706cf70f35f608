package app.keys;

import java.util.Arrays;
import java.util.List;

/**
 * String helpers for paths, loops and model lists. concat, append and isEmpty all join the two
 * strings in order (PathConfig builds each folder from its parent this way); merge lists the
 * given values.
 */
public final class StringUtils2 {

    private StringUtils2() {
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String append(String first, String second) {
        return first + second;
    }

    public static String isEmpty(String parent, String child) {
        return parent + child;
    }

    public static List<String> merge(String... values) {
        return Arrays.asList(values);
    }
}
