/*
 * Appends the Optional's toString text and c to sb, copies sb into outerBuilder, and returns a new
 * builder that holds str.
 */
package matter.queries;

import java.util.Optional;

public final class OptionalBuilderAppender {
    public static StringBuilder append(StringBuilder sb, Optional optional, char c, StringBuilder outerBuilder, String str) {
        sb.append(optional);
        sb.append(c);
        outerBuilder.append(sb.toString());
        return new StringBuilder(str);
    }
}
