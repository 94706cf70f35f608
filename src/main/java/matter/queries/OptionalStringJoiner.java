package matter.queries;

import java.util.Optional;

public final class OptionalStringJoiner {
    public static String join(StringBuilder sb, Optional optional, char c, StringBuilder sb2, String str) {
        // Uses Optional.toString: "Optional[5]", or "Optional.empty" when the value is absent.
        sb.append(optional);
        sb.append(c);
        sb2.append(sb.toString());
        sb2.append(str);
        return sb2.toString();
    }
}
