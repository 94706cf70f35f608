/*
 * Appends the list and c to sb, copies sb into outerBuilder, adds str after it, and returns all of
 * outerBuilder's text.
 */
package matter.queries;

import java.util.List;

public final class ListStringJoiner {
    public static String join(StringBuilder sb, List list, char c, StringBuilder outerBuilder, String str) {
        sb.append(list);
        sb.append(c);
        outerBuilder.append(sb.toString());
        outerBuilder.append(str);
        return outerBuilder.toString();
    }
}
