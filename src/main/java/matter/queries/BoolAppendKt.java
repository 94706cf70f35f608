package matter.queries;

public final class BoolAppendKt {
    /**
     * sb's text goes into sb2; returns a new builder that starts with str.
     */
    public static StringBuilder appendBoolean(StringBuilder sb, boolean z, char c, StringBuilder sb2, String str) {
        sb.append(z);
        sb.append(c);
        sb2.append(sb.toString());
        return new StringBuilder(str);
    }
}
