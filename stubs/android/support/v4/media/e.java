// Stands in for e, an outlined helper of the shrunk support media library that no registry serves; its work is read from its callers.
package android.support.v4.media;

/** a + b, as a builder to append to. */
public final class e {
    private e() {
    }

    public static StringBuilder a(String a, String b) {
        return new StringBuilder(a).append(b);
    }
}
