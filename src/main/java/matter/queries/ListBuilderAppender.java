/*
 * Appends the list's toString text and c to sb, copies sb into outerBuilder, and returns a new
 * builder that holds str.
 */
package matter.queries;

import java.util.List;

public final class ListBuilderAppender {
    public static StringBuilder append(StringBuilder sb, List list, char c, StringBuilder outerBuilder, String str) {
        sb.append(list);
        sb.append(c);
        outerBuilder.append(sb.toString());
        return new StringBuilder(str);
    }
}
