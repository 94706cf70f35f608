// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.smart.drawable.builder;

import android.graphics.drawable.ColorDrawable;

/** Builds a drawable of one colour. */
public class ColorDrawableBuilder {
    private int color;

    public ColorDrawableBuilder color(int color) { this.color = color; return this; }

    public ColorDrawable build() { return new ColorDrawable(color); }
}
