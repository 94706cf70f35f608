/*
 * Resolves a colour resource and sets the paint to the colour ColorUtils.setColor derives from it
 * using the given blur and strength values.
 */
package com.quatator.robotlife.widget;

import android.content.res.Resources;
import android.graphics.Paint;

import com.quatator.robotlife.uitils.ColorUtils;

public final class PaintColorHelper {
    public static void applyColor(Resources resources, int colorRes, int blur, int strength, Paint paint) {
        int base = resources.getColor(colorRes);
        paint.setColor(ColorUtils.setColor(blur, strength, base));
    }
}
