/*
 * Wraps the given drawable in an InsetDrawable using either pixel insets or fractional insets,
 * never both. Whichever kind is set first locks the builder: calling the other kind's setter
 * throws UnsupportedOperationException. build requires drawable to have been set and throws
 * otherwise.
 */
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.os.Build

import androidx.annotation.RequiresApi

class InsetDrawableBuilder : DrawableWrapperBuilder<InsetDrawableBuilder>() {
    private var hasInsetFraction = false
    private var hasInset = false
    private var insetLeftFraction = 0f
    private var insetLeft = 0
    private var insetTopFraction = 0f
    private var insetTop = 0
    private var insetRightFraction = 0f
    private var insetRight = 0
    private var insetBottomFraction = 0f
    private var insetBottom = 0

    override fun build(): Drawable {
        // Fractional insets are used only from Android O upward; below that, a fraction-only
        // builder falls to the pixel branch, where all four insets are still 0.
        return if (hasInsetFraction && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            InsetDrawable(
                drawable!!,
                insetLeftFraction,
                insetTopFraction,
                insetRightFraction,
                insetBottomFraction
            )
        } else {
            InsetDrawable(
                drawable!!,
                insetLeft,
                insetTop,
                insetRight,
                insetBottom
            )
        }
    }

    /**
     * Returns Unit, unlike the four-sided overload, so this call cannot be chained.
     */
    fun inset(inset: Int) {
        inset(inset, inset, inset, inset)
    }

    @RequiresApi
    fun insetFraction(insetFraction: Float) {
        insetFraction(insetFraction, insetFraction, insetFraction, insetFraction)
    }

    /**
     * May be called repeatedly; each call overwrites all four pixel insets, but it fails once any
     * fraction has been set.
     */
    fun inset(insetLeft: Int, insetTop: Int, insetRight: Int, insetBottom: Int): InsetDrawableBuilder {
        if (hasInsetFraction) {
            throw UnsupportedOperationException("you set insetFraction already")
        }
        this.insetLeft = insetLeft
        this.insetTop = insetTop
        this.insetRight = insetRight
        this.insetBottom = insetBottom
        hasInset = true
        return this
    }

    @RequiresApi
    fun insetFraction(insetLeftFraction: Float, insetTopFraction: Float, insetRightFraction: Float, insetBottomFraction: Float): InsetDrawableBuilder {
        if (hasInset) {
            throw UnsupportedOperationException("you set inset already")
        }
        this.insetLeftFraction = insetLeftFraction
        this.insetTopFraction = insetTopFraction
        this.insetRightFraction = insetRightFraction
        this.insetBottomFraction = insetBottomFraction
        hasInsetFraction = true
        return this
    }
}
