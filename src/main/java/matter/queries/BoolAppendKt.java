package matter.queries;

public final class BoolAppendKt {
    /**
     * sb's text goes into outerBuilder; returns a new builder that starts with str.
     */
    public static StringBuilder appendBoolean(StringBuilder sb, boolean value, char c, StringBuilder outerBuilder, String str) {
        sb.append(value);
        sb.append(c);
        outerBuilder.append(sb.toString());
        return new StringBuilder(str);
    }
}
