// Stands in for a_2, an outlined helper of the shrunk appcompat library that no registry serves; its work is read from its callers.
package androidx.appcompat.graphics.drawable;

/** (v - from) * scale + offset: a value moved, scaled and moved again. */
public final class a_2 {
    private a_2() {
    }

    public static float a(float v, float from, float scale, float offset) {
        return (v - from) * scale + offset;
    }
}
