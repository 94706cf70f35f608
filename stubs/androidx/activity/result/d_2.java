// Stands in for d_2, an outlined helper of the shrunk activity library that no registry serves; its work is read from its callers.
package androidx.activity.result;

/** a + b + c, as a builder to append to. */
public final class d_2 {
    private d_2() {
    }

    public static StringBuilder a(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
