// Stands in for a_2, an outlined helper of the shrunk constraintlayout library that no registry serves; its work is read from its callers.
package androidx.constraintlayout.core.motion.key;

/** a + b. */
public final class a_2 {
    private a_2() {
    }

    public static String a(String a, String b) {
        return a + b;
    }
}
