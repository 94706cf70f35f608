// Stands in for a_2, an outlined helper of the shrunk core library that no registry serves; its work is read from its callers.
package androidx.core.content.res;

/** (v - from) / scale + offset: the inverse of a move-scale-move. */
public final class a_2 {
    private a_2() {
    }

    public static float a(float v, float from, float scale, float offset) {
        return (v - from) / scale + offset;
    }
}
