// Stands in for l_2, an outlined helper of the shrunk collection library that no registry serves; its work is read from its callers.
package androidx.collection;

/** The text with insertion put in at offset. */
public final class l_2 {
    private l_2() {
    }

    public static String a(String text, int offset, String insertion) {
        return new StringBuilder(text).insert(offset, insertion).toString();
    }
}
