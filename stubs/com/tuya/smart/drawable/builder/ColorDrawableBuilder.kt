// Stand-in for the device SDK's colour drawable builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

class ColorDrawableBuilder {
    private var color = 0

    fun color(color: Int): ColorDrawableBuilder = apply { this.color = color }

    fun build(): Drawable = ColorDrawable(color)
}
