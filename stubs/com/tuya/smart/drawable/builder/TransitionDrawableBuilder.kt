// Stand-in for the device SDK's transition drawable builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable

class TransitionDrawableBuilder {
    private val drawables = ArrayList<Drawable>()

    fun addDrawable(drawable: Drawable): TransitionDrawableBuilder = apply { drawables.add(drawable) }

    fun build(): Drawable = TransitionDrawable(drawables.toTypedArray())
}
