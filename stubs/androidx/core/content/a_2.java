// Stands in for a_2, an outlined helper of the shrunk core library that no registry serves; its work is read from its callers.
package androidx.core.content;

/** The text between start and the last tail characters: s.substring(start, s.length() - tail). */
public final class a_2 {
    private a_2() {
    }

    public static String a(String s, int tail, int start) {
        return s.substring(start, s.length() - tail);
    }
}
