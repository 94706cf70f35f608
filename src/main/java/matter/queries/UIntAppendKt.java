/*
 * Writes i as unsigned decimal, then c, into sb, copies sb into outerBuilder, appends str, and
 * returns outerBuilder's text.
 */
package matter.queries;

public final class UIntAppendKt {
    public static String joinUInt(int i, StringBuilder sb, char c, StringBuilder outerBuilder, String str) {
        // For example, -1 is written as 4294967295.
        sb.append((Object) Integer.toUnsignedString(i));
        sb.append(c);
        outerBuilder.append(sb.toString());
        outerBuilder.append(str);
        return outerBuilder.toString();
    }
}
