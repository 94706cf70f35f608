// Stand-in for the device SDK's text colours on a background: black or white at falling opacity,
package com.tuya.smart.theme.core.color
// n1 the strongest, n8 the faintest.

import com.tuya.smart.theme.config.util.ColorUtil

class ColorTextBlender(background: Int) {
    private val base = if (ColorUtil.isLightColor(background)) 0xFF000000.toInt() else 0xFFFFFFFF.toInt()

    private fun level(alpha: Float) = ColorUtil.colorWithAlpha(base, alpha)

    val n1 get() = level(0.9f)
    val n3 get() = level(0.5f)
    val n4 get() = level(0.3f)
    val n6 get() = level(0.2f)
    val n8 get() = level(0.05f)
}
