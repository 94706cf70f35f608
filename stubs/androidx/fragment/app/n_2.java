// Stands in for n_2, an outlined helper of the shrunk fragment library that no registry serves; its work is read from its callers.
package androidx.fragment.app;

/** The builder with b, c and d appended, as text. */
public final class n_2 {
    private n_2() {
    }

    public static String a(StringBuilder sb, String b, String c, String d) {
        return sb.append(b).append(c).append(d).toString();
    }
}
