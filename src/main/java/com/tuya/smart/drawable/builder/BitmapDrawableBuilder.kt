/*
 * Turns the wrapped drawable into a BitmapDrawable and applies the stored paint, tiling, mirroring
 * and tint options in one build call. Enum options are stored as ordinals and looked up in build,
 * so the setters take plain Ints. Every setter returns this for chaining.
 */
package com.tuya.smart.drawable.builder

import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

import androidx.annotation.RequiresApi
import androidx.core.graphics.drawable.toBitmap

class BitmapDrawableBuilder : DrawableWrapperBuilder<BitmapDrawableBuilder>() {
    private var antialias = false
    private var dither = false
    private var filter = false
    private var gravity = 0
    /**
     * A tile mode of -1 means unset; build then leaves that axis at the BitmapDrawable default.
     */
    private var tileModeY = -1
    private var tileModeX = -1
    private var isAutoMirrored = false
    private var mipMap = false

    private var tint = 0

    /**
     * Kept as an ordinal of PorterDuff.Mode, starting at SRC_IN's ordinal, and mapped back to an
     * enum in build.
     */
    private var tintMode = PorterDuff.Mode.SRC_IN.ordinal
    override fun build(): Drawable {
        // The drawable is flattened to a bitmap at build time, so later changes to the source
        // drawable do not reach the result; a null drawable gives a null bitmap.
        val builder = BitmapDrawable(drawable?.toBitmap())
        builder.apply {
            setAntiAlias(antialias)
            setDither(dither)
            isFilterBitmap = filter
            setGravity(this@BitmapDrawableBuilder.gravity)
            isAutoMirrored = this@BitmapDrawableBuilder.isAutoMirrored
            setMipMap(mipMap)
            // Tint and tint mode are applied on every build, even if their setters were never
            // called.
            setTint(tint)
            // An ordinal that matches no PorterDuff.Mode yields null here rather than an
            // exception.
            setTintMode(PorterDuff.Mode.values().firstOrNull { it.ordinal == this@BitmapDrawableBuilder.tintMode })
            // Only axes set to something other than -1 are applied, and an out-of-range ordinal
            // passes null.
            if (this@BitmapDrawableBuilder.tileModeX != -1) {
                setTileModeX(Shader.TileMode.values().firstOrNull { it.ordinal == this@BitmapDrawableBuilder.tileModeX })
            }
            if (this@BitmapDrawableBuilder.tileModeY != -1) {
                setTileModeY(Shader.TileMode.values().firstOrNull { it.ordinal == this@BitmapDrawableBuilder.tileModeY })
            }
        }
        return builder
    }

    /**
     * Sets the same ordinal on both axes; a later tileModeX or tileModeY call overrides one axis.
     */
    fun tileMode(tileMode:Int) : BitmapDrawableBuilder{
        tileModeX(tileMode)
        tileModeY(tileMode)
        return this
    }

    fun antialias(antialias:Boolean) : BitmapDrawableBuilder{
        this.antialias = antialias
        return this
    }

    fun dither(dither:Boolean) : BitmapDrawableBuilder{
        this.dither = dither
        return this
    }

    fun filter(filter:Boolean) : BitmapDrawableBuilder{
        this.filter = filter
        return this
    }

    fun gravity(gravity:Int) : BitmapDrawableBuilder{
        this.gravity = gravity
        return this
    }

    fun isAutoMirrored(isAutoMirrored:Boolean) : BitmapDrawableBuilder{
        this.isAutoMirrored = isAutoMirrored
        return this
    }

    fun mipMap(mipMap:Boolean) : BitmapDrawableBuilder{
        this.mipMap = mipMap
        return this
    }

    fun tileModeX(tileModeX:Int) : BitmapDrawableBuilder{
        this.tileModeX = tileModeX
        return this
    }

    fun tileModeY(tileModeY:Int) : BitmapDrawableBuilder{
        this.tileModeY = tileModeY
        return this
    }

    @RequiresApi
    fun tint(tint:Int) : BitmapDrawableBuilder{
        this.tint = tint
        return this
    }

    @RequiresApi
    fun tintMode(tintMode:Int) : BitmapDrawableBuilder{
        this.tintMode = tintMode
        return this
    }
}
