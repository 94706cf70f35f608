// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.uispecs.component.util;

import android.graphics.drawable.Drawable;

public class DrawableUtils {
    public static void tintDrawable(Drawable drawable, int color) {
        if (drawable != null) drawable.mutate().setTint(color);
    }
}
