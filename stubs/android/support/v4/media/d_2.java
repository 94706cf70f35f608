// Stands in for d_2, an outlined helper of the shrunk support media library that no registry serves; its work is read from its callers.
package android.support.v4.media;

/** The builder with b and c appended, as text. */
public final class d_2 {
    private d_2() {
    }

    public static String a(StringBuilder sb, String b, String c) {
        return sb.append(b).append(c).toString();
    }
}
