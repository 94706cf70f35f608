// Stands in for t_2, an outlined helper of the shrunk core library that no registry serves; its work is read from its callers.
package androidx.core.content;

/** The number followed by the suffix, as text. */
public final class t_2 {
    private t_2() {
    }

    public static String a(int value, String suffix) {
        return value + suffix;
    }
}
