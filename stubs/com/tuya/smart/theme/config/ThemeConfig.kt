// Stand-in for the device SDK's theme store: keeps the loaded theme json and size config and answers
package com.tuya.smart.theme.config
// dimensions, fonts, corners and colours from them, with plain defaults where they say nothing.

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.tuya.smart.theme.config.type.ThemeType

object ThemeConfig {
    class Corner(val alertCornerType: String, val buttonCornerType: String, val cardCornerType: String)

    class ThemeBean(val corner: Corner)

    private val defaultDimens = mapOf("P2" to 8f, "P3" to 16f, "P4" to 12f, "P6" to 24f, "P8" to 32f, "T6.h" to 24f)
    private var theme = JSONObject()
    private var sizes = JSONObject()

    @Volatile
    var isLight = true
        private set

    @Volatile
    var isPad = false
        private set

    fun getInternalTemplateLightTheme(): Map<String, Any> = mapOf(
        "colors" to mapOf("B1" to "#F6F7FB", "B6" to "#FFFFFF", "M1" to "#FF5A28"),
        "corner" to mapOf("alertCornerType" to "round", "buttonCornerType" to "round", "cardCornerType" to "round"),
        "font" to ""
    )

    /** light: the light variant is used; otherwise the theme's "dark" section overrides it. */
    fun loadTheme(json: String?, light: Boolean) {
        theme = json?.let { runCatching { JSON.parseObject(it) }.getOrNull() } ?: JSONObject()
        isLight = light
    }

    fun getThemeJson(): String = theme.toJSONString()

    fun setTheme(light: Boolean) {
        isLight = light
    }

    fun setPad(pad: Boolean) {
        isPad = pad
    }

    fun loadSizeConfig(json: String?) {
        sizes = json?.let { runCatching { JSON.parseObject(it) }.getOrNull() } ?: JSONObject()
    }

    private fun section(name: String): JSONObject? =
        (if (!isLight) theme.getJSONObject("dark")?.getJSONObject(name) else null) ?: theme.getJSONObject(name)

    fun getDimen(name: String): Float =
        sizes.getFloat(name) ?: section("dimens")?.getFloat(name) ?: defaultDimens[name] ?: 0f

    fun getFont(type: ThemeType): String = theme.getString(type.key) ?: ""

    fun getColor(name: String, default: Int): Int =
        section("colors")?.getString(name)?.let { runCatching { android.graphics.Color.parseColor(it) }.getOrNull() } ?: default

    fun getCurrentThemeBean(): ThemeBean {
        val corner = section("corner")
        return ThemeBean(Corner(corner?.getString("alertCornerType") ?: "round",
            corner?.getString("buttonCornerType") ?: "round", corner?.getString("cardCornerType") ?: "round"))
    }
}
