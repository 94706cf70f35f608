// Stand-in for the robot SDK's drawable tinter; the tinting is the SDK's DrawableCache's.
package com.dorsarel.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Tints a drawable resource with one color, through the shared {@link DrawableCache}.
 */
public final class DrawableTinter {

    private static final DrawableTinter INSTANCE = new DrawableTinter();

    private DrawableTinter() {
    }

    public static DrawableTinter getInstance() {
        return INSTANCE;
    }

    public Drawable tint(Context context, int resId, int color) {
        return DrawableCache.getInstance().getTinted(context, resId, color);
    }
}
