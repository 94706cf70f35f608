// Stand-in for the device SDK's theme front: dimensions and background colours of the loaded theme.
package com.tuya.smart.theme

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.DimenType
import com.tuya.smart.theme.core.color.ColorTextBlender

object TyTheme {
    /** Dark variants are in the theme json. */
    val isSupportDarkMode = true

    fun isDebug(): Boolean = false

    fun getDimen(name: String): Float = ThemeConfig.getDimen(name)

    fun getDimen(type: DimenType): Float = ThemeConfig.getDimen(type.name)

    fun getThemeConfigJson(): String = ThemeConfig.getThemeJson()

    /** Page background. */
    fun B1(): ColorTextBlender = ColorTextBlender(ThemeConfig.getColor("B1", if (ThemeConfig.isLight) 0xFFF6F7FB.toInt() else 0xFF000000.toInt()))

    /** Card background. */
    fun B6(): ColorTextBlender = ColorTextBlender(ThemeConfig.getColor("B6", if (ThemeConfig.isLight) 0xFFFFFFFF.toInt() else 0xFF1C1C1E.toInt()))
}
