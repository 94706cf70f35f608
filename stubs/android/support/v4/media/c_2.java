// Stands in for c_2, an outlined helper of the shrunk support media library that no registry serves; its work is read from its callers.
package android.support.v4.media;

/** The builder with the number and c appended, as text. */
public final class c_2 {
    private c_2() {
    }

    public static String a(StringBuilder sb, int b, String c) {
        return sb.append(b).append(c).toString();
    }
}
