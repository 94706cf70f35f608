/*
 * Appends the array's text and c to sb, copies sb into outerBuilder, and returns a new builder
 * that holds str.
 */
package matter.queries;

import java.util.Arrays;

public final class ByteArrayBuilderAppender {
    public static StringBuilder append(StringBuilder sb, byte[] bytes, char c, StringBuilder outerBuilder, String str) {
        // A null array is written as "null", and {1, 2} is written as "[1, 2]".
        sb.append(Arrays.toString(bytes));
        sb.append(c);
        outerBuilder.append(sb.toString());
        return new StringBuilder(str);
    }
}
