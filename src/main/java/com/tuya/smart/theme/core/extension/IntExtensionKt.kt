/*
 * Kotlin extensions on ARGB color ints that derive pressed, disabled and grey variants and test
 * lightness, with the arithmetic delegated to ColorUtil; the JvmName annotation fixes the facade
 * class name Java callers see as IntExtensionKt.
 */
@file:JvmName("IntExtensionKt")

package com.tuya.smart.theme.core.extension

import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

import com.tuya.smart.theme.config.util.ColorUtil

//扩展

fun Int.pressedColor(): Int {
    // Blends in a faint tint picked by lightness: argb(0.1, 0, 0, 0) for light colors and
    // argb(0.1, 1, 1, 1) for dark ones.
    return ColorUtil.blendARGB(
        if (ColorUtil.isLightColor(this)) ColorUtil.argb(0.1f, 0f, 0f, 0f) else ColorUtil.argb(0.1f, 1f, 1f, 1f),
        this
    )
}

/**
 * 设置 Color 的透明度
 */
fun @receiver:ColorInt Int.asColorWithAlpha(@FloatRange alpha: Float): Int {
    return ColorUtil.colorWithAlpha(this, alpha)
}

/**
 * Blends the given color with this color
 */
fun @receiver:ColorInt Int.blendColor(@ColorInt color: Int): Int {
    return ColorUtil.blendARGB(color, this)
}

fun @receiver:ColorInt Int.disableColor(): Int {
    // Keeps a fifth of the current alpha as a 0–1 fraction: an opaque color (alpha 255) gives 1.0
    // × 0.2 = 0.2, and alpha 128 gives about 0.1.
    return asColorWithAlpha(ColorUtil.alpha(this) / 255f * 0.2f)
}

/**
 * A Gray Color
 */
fun @receiver:ColorInt Int.greyColor(): Int {
    return if (this.isLightColor()) ColorUtil.argb(0.05F, 0F, 0F, 0F) else ColorUtil.argb(0.1F, 1F, 1F, 1F)
}

fun @receiver:ColorInt Int.isDarkColor(): Boolean {
    return ColorUtil.isDarkColor(this)
}

fun @receiver:ColorInt Int.isLightColor(): Boolean {
    return ColorUtil.isLightColor(this)
}
