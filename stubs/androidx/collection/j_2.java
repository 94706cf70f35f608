// Stands in for j_2, an outlined helper of the shrunk collection library that no registry serves; its work is read from its callers.
package androidx.collection;

/** a + b + c + d + e, as a builder to append to. */
public final class j_2 {
    private j_2() {
    }

    public static StringBuilder a(String a, int b, String c, int d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
