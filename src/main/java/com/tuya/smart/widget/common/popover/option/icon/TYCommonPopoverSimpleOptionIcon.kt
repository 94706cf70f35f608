/*
 * Wraps a single drawable as a popover option icon. Every secondary constructor resolves the
 * drawable and optionally tints it, then passes the result to the primary constructor, and
 * getDrawable returns it, possibly null.
 */
package com.tuya.smart.widget.common.popover.option.icon

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.tuya.smart.widget.util.TintDrawableUtil

open class TYCommonPopoverSimpleOptionIcon(
        private val drawable: Drawable?
) : ITYCommonPopoverOptionIcon {

    /**
     * A null drawable skips tinting and stays null.
     */
    constructor(drawable: Drawable?, @ColorInt tintColor: Int) : this(drawable?.let { TintDrawableUtil.tintDrawable(it, tintColor) })

    constructor(context: Context, @DrawableRes drawableResId: Int) : this(ContextCompat.getDrawable(context, drawableResId))

    constructor(context: Context, @DrawableRes drawableResId: Int, @ColorInt tintColor: Int) : this(ContextCompat.getDrawable(context, drawableResId), tintColor)

    override fun getDrawable(): Drawable? = drawable
}
