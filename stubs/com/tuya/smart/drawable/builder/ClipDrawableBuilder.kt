// Stand-in for the device SDK's clip drawable builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.view.Gravity

class ClipDrawableBuilder : DrawableWrapperBuilder<ClipDrawableBuilder>() {
    private var orientation = ClipDrawable.HORIZONTAL
    private var gravity = Gravity.START

    fun clipOrientation(orientation: Int): ClipDrawableBuilder = apply { this.orientation = orientation }

    fun gravity(gravity: Int): ClipDrawableBuilder = apply { this.gravity = gravity }

    override fun build(): Drawable = ClipDrawable(drawable, gravity, orientation)
}
