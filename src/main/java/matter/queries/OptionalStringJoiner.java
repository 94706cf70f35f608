/*
 * Appends the Optional and c to sb, copies sb into outerBuilder, adds str after it, and returns
 * all of outerBuilder's text.
 */
package matter.queries;

import java.util.Optional;

public final class OptionalStringJoiner {
    public static String join(StringBuilder sb, Optional optional, char c, StringBuilder outerBuilder, String str) {
        sb.append(optional);
        sb.append(c);
        outerBuilder.append(sb.toString());
        outerBuilder.append(str);
        return outerBuilder.toString();
    }
}
