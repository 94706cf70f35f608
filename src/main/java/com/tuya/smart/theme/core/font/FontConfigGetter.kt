/*
 * Maps font family names to bundled asset paths and reads the app font name from ThemeConfig.
 */
package com.tuya.smart.theme.core.font

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.ThemeType

class FontConfigGetter : IFontConfigGetter {

    /**
     * 获取字体路径
     */
    override fun getFontPath(familyName: String): String {
        // An empty family yields an empty path; otherwise "Foo" becomes "tyTheme/Foo.ttf".
        return if (familyName == "") "" else "tyTheme/$familyName.ttf"
    }

    /**
     * 从 ThemeConfig 获取字体 Name
     */
    override fun getFontName(): String {
        return ThemeConfig.getFont(ThemeType.APP_FONT)
    }
}
