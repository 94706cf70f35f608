// Stand-in for the device SDK's shape drawable builder: the attributes of a <shape> element, built into a GradientDrawable.
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

class DrawableBuilder {
    private val d = GradientDrawable()
    private var gradient = false
    private var startColor = 0
    private var centerColor: Int? = null
    private var endColor = 0
    private var strokeWidth = 0
    private var dashWidth = 0f
    private var dashGap = 0f
    private var strokeColors: ColorStateList? = null

    /** Keeps the shape unrotated; the platform shape has no rotation of its own. */
    fun rotate() = this
    fun shape(shape: Int) = apply { d.shape = shape }
    fun thickness(px: Int) = apply { d.thickness = px }
    fun thicknessRatio(ratio: Float) = apply { d.thicknessRatio = ratio }
    fun innerRadius(px: Int) = apply { d.innerRadius = px }
    fun innerRadiusRatio(ratio: Float) = apply { d.innerRadiusRatio = ratio }
    fun useLevelForRing(use: Boolean) = apply { d.useLevel = use }
    fun tint(color: Int) = apply { d.setTint(color) }
    fun tintMode(mode: Int) = apply { PorterDuff.Mode.values().getOrNull(mode)?.let { d.setTintMode(it) } }
    fun cornerRadius(px: Int) = apply { d.cornerRadius = px.toFloat() }
    fun cornerRadii(topLeft: Int, topRight: Int, bottomRight: Int, bottomLeft: Int) = apply {
        d.cornerRadii = intArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
            .map { it.toFloat() }.toFloatArray()
    }
    fun gradient(on: Boolean) = apply { gradient = on }
    fun startColor(color: Int) = apply { startColor = color }
    fun centerColor(color: Int) = apply { centerColor = color }
    fun endColor(color: Int) = apply { endColor = color }
    fun gradientType(type: Int) = apply { d.gradientType = type }
    fun linearGradient() = apply { d.gradientType = GradientDrawable.LINEAR_GRADIENT }
    fun useLevelForGradient(use: Boolean) = apply { d.useLevel = use }
    fun angle(angle: Int) = apply { d.orientation = orientationOf(angle) }
    fun centerX(x: Float) = apply { d.setGradientCenter(x, d.gradientCenterY) }
    fun centerY(y: Float) = apply { d.setGradientCenter(d.gradientCenterX, y) }
    fun gradientRadiusInPixel(px: Int) = apply { d.gradientRadius = px.toFloat() }
    fun gradientRadiusInFraction(fraction: Float) = apply { d.gradientRadius = fraction }
    fun size(width: Int, height: Int) = apply { d.setSize(width, height) }
    fun solidColorStateList(colors: ColorStateList) = apply { d.color = colors }
    fun strokeWidth(px: Int) = apply { strokeWidth = px }
    fun dashWidth(px: Int) = apply { dashWidth = px.toFloat() }
    fun dashGap(px: Int) = apply { dashGap = px.toFloat() }
    fun strokeColorStateList(colors: ColorStateList) = apply { strokeColors = colors }

    private fun orientationOf(angle: Int) = when (((angle % 360) + 360) % 360) {
        45 -> GradientDrawable.Orientation.BL_TR
        90 -> GradientDrawable.Orientation.BOTTOM_TOP
        135 -> GradientDrawable.Orientation.BR_TL
        180 -> GradientDrawable.Orientation.RIGHT_LEFT
        225 -> GradientDrawable.Orientation.TR_BL
        270 -> GradientDrawable.Orientation.TOP_BOTTOM
        315 -> GradientDrawable.Orientation.TL_BR
        else -> GradientDrawable.Orientation.LEFT_RIGHT
    }

    fun build(): Drawable {
        if (gradient) {
            d.colors = centerColor?.let { intArrayOf(startColor, it, endColor) } ?: intArrayOf(startColor, endColor)
        }
        if (strokeWidth > 0) d.setStroke(strokeWidth, strokeColors ?: ColorStateList.valueOf(0), dashWidth, dashGap)
        return d
    }
}
