/*
 * Writes i as unsigned decimal, then c, into sb, copies sb into outerBuilder, and returns a new
 * builder that holds str.
 */
package matter.queries;

public final class UIntBuilderAppender {
    public static StringBuilder appendUInt(int i, StringBuilder sb, char c, StringBuilder outerBuilder, String str) {
        // For example, -1 is written as 4294967295.
        sb.append((Object) Integer.toUnsignedString(i));
        sb.append(c);
        outerBuilder.append(sb.toString());
        return new StringBuilder(str);
    }
}
