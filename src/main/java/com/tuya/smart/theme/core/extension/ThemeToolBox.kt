/*
 * Gives callers one object for theme queries. The three corner checks read the current theme bean
 * from ThemeConfig and compare its alert, button or card corner type with the lowercased STRAIGHT
 * constant name, "straight". The color methods add no logic and forward to the Int extension
 * functions.
 */
package com.tuya.smart.theme.core.extension

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.CornerType

import java.util.Locale

/**
 * 主题工具类
 */
class ThemeToolBox : IThemeToolBox {
    /**
     * 判断当前主题是否是方形弹出框
     */
    override fun isRectangularAlert(): Boolean =
        ThemeConfig.getCurrentThemeBean().corner.alertCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)


    /**
     * 判断当前主题是否是方形按钮
     */
    override fun isRectangularButton(): Boolean =
        ThemeConfig.getCurrentThemeBean().corner.buttonCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)


    /**
     * 判断当前主题是否是方形卡片
     */
    override fun isRectangularCard(): Boolean =
        ThemeConfig.getCurrentThemeBean().corner.cardCornerType == CornerType.STRAIGHT.name.lowercase(Locale.ROOT)

    /**
     * colorB is passed as the extension's argument, so this ends in ColorUtil.blendARGB(colorB,
     * colorA); swapping the arguments swaps their roles.
     */
    override fun blendColor(colorA: Int, colorB: Int): Int {
        return colorA.blendColor(colorB)
    }

    override fun colorWithAlpha(color: Int, alpha: Float): Int {
        return color.asColorWithAlpha(alpha)
    }

    /**
     * The color's own alpha is reduced to a fifth rather than replaced.
     */
    override fun disableColor(color: Int): Int {
        return color.disableColor()
    }

    override fun greyColor(color: Int): Int {
        return color.greyColor()
    }

    override fun isDarkColor(colorRGB: Int): Boolean {
        return colorRGB.isDarkColor()
    }

    override fun isLightColor(colorRGB: Int): Boolean {
        return colorRGB.isLightColor()
    }

    override fun pressedColor(color: Int): Int {
        return color.pressedColor()
    }

}
