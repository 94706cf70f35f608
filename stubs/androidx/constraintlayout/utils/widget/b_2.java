// Stands in for b_2, an outlined helper of the shrunk constraintlayout library that no registry serves; its work is read from its callers.
package androidx.constraintlayout.utils.widget;

/** (v - center) * scale / sample: a map value in view pixels. */
public final class b_2 {
    private b_2() {
    }

    public static float a(float v, float center, float scale, float sample) {
        return (v - center) * scale / sample;
    }
}
