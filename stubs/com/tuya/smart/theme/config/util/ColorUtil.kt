// Stand-in for the device SDK's colour maths.
package com.tuya.smart.theme.config.util

import android.graphics.Color
import androidx.core.graphics.ColorUtils

object ColorUtil {
    @JvmStatic
    fun alpha(color: Int): Int = Color.alpha(color)

    @JvmStatic
    fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int =
        Color.argb((alpha * 255 + 0.5f).toInt(), (red * 255 + 0.5f).toInt(), (green * 255 + 0.5f).toInt(), (blue * 255 + 0.5f).toInt())

    @JvmStatic
    fun colorWithAlpha(color: Int, alpha: Float): Int = ColorUtils.setAlphaComponent(color, (alpha * 255 + 0.5f).toInt().coerceIn(0, 255))

    /** Draws foreground over background (source-over). */
    @JvmStatic
    fun blendARGB(foreground: Int, background: Int): Int = ColorUtils.compositeColors(foreground, background)

    @JvmStatic
    fun isLightColor(color: Int): Boolean = ColorUtils.calculateLuminance(color or -0x1000000) >= 0.5

    @JvmStatic
    fun isDarkColor(color: Int): Boolean = !isLightColor(color)
}
