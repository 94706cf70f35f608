// Stand-in for the device SDK's scale drawable builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.view.Gravity

class ScaleDrawableBuilder : DrawableWrapperBuilder<ScaleDrawableBuilder>() {
    private var level = 0
    private var gravity = Gravity.START
    private var scaleWidth = -1f
    private var scaleHeight = -1f

    fun level(level: Int): ScaleDrawableBuilder = apply { this.level = level }

    fun scaleGravity(gravity: Int): ScaleDrawableBuilder = apply { this.gravity = gravity }

    fun scaleWidth(scale: Float): ScaleDrawableBuilder = apply { scaleWidth = scale }

    fun scaleHeight(scale: Float): ScaleDrawableBuilder = apply { scaleHeight = scale }

    override fun build(): Drawable = ScaleDrawable(drawable, gravity, scaleWidth, scaleHeight).also { it.level = level }
}
