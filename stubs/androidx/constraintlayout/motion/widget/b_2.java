// Stands in for b_2, an outlined helper of the shrunk constraintlayout library that no registry serves; its work is read from its callers.
package androidx.constraintlayout.motion.widget;

import android.graphics.Paint;

/** Gives the finished paint its style and hands back a new paint for the next one. */
public final class b_2 {
    private b_2() {
    }

    public static Paint a(Paint done, Paint.Style style) {
        done.setStyle(style);
        return new Paint();
    }
}
