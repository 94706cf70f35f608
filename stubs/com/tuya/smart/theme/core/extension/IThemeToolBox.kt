// Stand-in for the device SDK's theme colour and corner helper contract.
package com.tuya.smart.theme.core.extension

interface IThemeToolBox {
    fun isRectangularAlert(): Boolean
    fun isRectangularButton(): Boolean
    fun isRectangularCard(): Boolean
    fun blendColor(colorA: Int, colorB: Int): Int
    fun colorWithAlpha(color: Int, alpha: Float): Int
    fun disableColor(color: Int): Int
    fun greyColor(color: Int): Int
    fun isDarkColor(colorRGB: Int): Boolean
    fun isLightColor(colorRGB: Int): Boolean
    fun pressedColor(color: Int): Int
}
