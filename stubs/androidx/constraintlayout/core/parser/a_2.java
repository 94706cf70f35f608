// Stands in for a_2, an outlined helper of the shrunk constraintlayout library that no registry serves; its work is read from its callers.
package androidx.constraintlayout.core.parser;

/** a + b + c + d + e, as a builder to append to. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder a(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }
}
