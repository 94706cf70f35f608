// Stand-in for the device SDK's ripple drawable builder.
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

class RippleDrawableBuilder : DrawableWrapperBuilder<RippleDrawableBuilder>() {
    private var colorStateList: ColorStateList? = null
    private var radius = RippleDrawable.RADIUS_AUTO

    fun colorStateList(colorStateList: ColorStateList?): RippleDrawableBuilder = apply { this.colorStateList = colorStateList }

    fun radius(radius: Int): RippleDrawableBuilder = apply { this.radius = radius }

    override fun build(): Drawable =
        RippleDrawable(colorStateList ?: ColorStateList.valueOf(0x33000000), drawable, null).also { it.radius = radius }
}
