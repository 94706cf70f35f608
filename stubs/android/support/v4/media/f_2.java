// Stands in for f_2, an outlined helper of the shrunk support media library that no registry serves; its work is read from its callers.
package android.support.v4.media;

/** a + b + c. */
public final class f_2 {
    private f_2() {
    }

    public static String a(String a, String b, String c) {
        return a + b + c;
    }
}
