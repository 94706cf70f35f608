/*
 * Checks that an entire string, not just a substring, matches a regex compiled anew on each call.
 */
package app.keys;

import java.util.regex.Pattern;

public final class RegexUtil {
    public static boolean matches(String regex, String url) {
        return Pattern.compile(regex).matcher(url).matches();
    }
}
