/*
 * Base class for fluent drawable builders; the self type T lets drawable() return the concrete
 * builder so calls can chain.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable

abstract class DrawableWrapperBuilder<T : DrawableWrapperBuilder<T>> {
    var drawable: Drawable? = null

    fun drawable(drawable: Drawable): T {
        this.drawable = drawable
        return this as T
    }

    abstract fun build(): Drawable
}
