// Stand-in for the device SDK's rotate drawable builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.RotateDrawable

class RotateDrawableBuilder : DrawableWrapperBuilder<RotateDrawableBuilder>() {
    private var fromDegrees = 0f
    private var toDegrees = 360f
    private var pivotX = 0.5f
    private var pivotY = 0.5f
    private var relative = true

    fun degree(fromDegrees: Float, toDegrees: Float): RotateDrawableBuilder = apply {
        this.fromDegrees = fromDegrees
        this.toDegrees = toDegrees
    }

    fun pivot(pivotX: Float, pivotY: Float): RotateDrawableBuilder = apply {
        this.pivotX = pivotX
        this.pivotY = pivotY
    }

    /** True: the pivot is a fraction of the size; false: it is in pixels. */
    fun applyRelative(relative: Boolean): RotateDrawableBuilder = apply { this.relative = relative }

    override fun build(): Drawable = RotateDrawable().also {
        it.drawable = drawable
        it.fromDegrees = fromDegrees
        it.toDegrees = toDegrees
        it.isPivotXRelative = relative
        it.isPivotYRelative = relative
        it.pivotX = pivotX
        it.pivotY = pivotY
    }
}
