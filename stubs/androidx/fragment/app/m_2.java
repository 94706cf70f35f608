// Stands in for m_2, an outlined helper of the shrunk fragment library that no registry serves; its work is read from its callers.
package androidx.fragment.app;

/** a + b + c + d. */
public final class m_2 {
    private m_2() {
    }

    public static String a(String a, String b, String c, String d) {
        return a + b + c + d;
    }
}
