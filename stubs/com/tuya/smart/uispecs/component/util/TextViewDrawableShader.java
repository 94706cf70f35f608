// Stand-in for the device SDK's compound drawable tinter.
package com.tuya.smart.uispecs.component.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;

public final class TextViewDrawableShader {
    /** drawables: start, top, end, bottom; each one present is tinted with tint. */
    public static void setDrawable(TextView view, Drawable[] drawables, ColorStateList tint) {
        Drawable[] tinted = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            if (drawables[i] != null) {
                tinted[i] = DrawableCompat.wrap(drawables[i].mutate());
                DrawableCompat.setTintList(tinted[i], tint);
            }
        }
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(tinted[0], tinted[1], tinted[2], tinted[3]);
    }
}
