// Stand-in for the device SDK's shadow background: a rounded shape with a soft shadow under it.
package com.tuya.smart.uispecs.component;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

public final class ShadowDrawable {
    /** Sets on view a shape of bgColor and corner radius over a shadow of shadowColor, shadowRadius wide, offset by (offsetX, offsetY). */
    public static void setShadowDrawable(View view, int bgColor, int radius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        GradientDrawable shadow = new GradientDrawable();
        shadow.setColor(shadowColor);
        shadow.setCornerRadius(radius + shadowRadius);
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(bgColor);
        shape.setCornerRadius(radius);
        LayerDrawable layers = new LayerDrawable(new android.graphics.drawable.Drawable[]{shadow, shape});
        layers.setLayerInset(1, shadowRadius - offsetX, shadowRadius - offsetY, shadowRadius + offsetX, shadowRadius + offsetY);
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(layers);
    }
}
