/*
 * Turns Android resource ids into values from the current dynamic theme, using the application
 * that MicroContext supplies. Each getter first resolves the id through OptToolBox.optTypedValue.
 * It then does one of three things: hands the id to a dynamic swap service, strips a known
 * entry-name prefix and passes the token to DynamicConfig, or parses the resource XML and builds
 * the result with ColorAssembler or DrawableAssembler. A getter returns null when the typed value
 * has no resource id or no rule matches; a Resources.NotFoundException is logged and also gives
 * null. DynamicConfig turns a token into a color int by splitting it into segments, picking a base
 * ThingTheme color or blender, and walking n1 to n8 steps.
 */
package com.calverex.smart.theme.dynamic.resource.core

import android.app.Application
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.calverex.smart.api.MicroContext
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.theme.config.ThemeConfig
import com.calverex.smart.theme.core.color.ColorTextBlender
import com.tuya.smart.theme.core.extension.asColorWithAlpha
import com.calverex.smart.theme.dynamic.resource.util.Logger
import com.tuya.smart.theme.dynamic.resource.core.ColorAssembler
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler

object ThingThemeRes {
    /**
     * Used with matches, which tests the whole string, so this accepts exactly one digit: "2"
     * matches, "12" does not.
     */
    private val regexDigit = Regex("[0-9]")

    /**
     * Only resources whose entry names start with these prefixes are resolved through
     * DynamicConfig. replace removes every occurrence of the prefix, and what is left is the
     * token.
     */
    private val colorPrefix = "thing_theme_color_"
    private val dimenPrefix = "thing_theme_dimen_"
    /**
     * Returns a value only when dynamicBoolService exists and reports that the resolved id needs
     * swapping. Null means no dynamic boolean applies.
     */
    fun getBoolean(id: Int): Boolean? {
        val application: Application = MicroContext.getApplication()
        try {
            val typedArray = OptToolBox.optTypedValue(id, application, null)
            val resId = typedArray.resourceId
            // A resourceId of 0 means the typed value does not reference a resource, so there is
            // nothing to swap.
            if (resId != 0) {
                // 替换布尔值
                if (OptToolBox.dynamicBoolService?.isNeedSwap(typedArray.resourceId) == true) {
                    return OptToolBox.dynamicBoolService?.swapRes2Boolean(typedArray.resourceId)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * Example: the entry "thing_theme_color_m1_alpha_40" gives the token "m1_alpha_40", which
     * DynamicConfig.getColor resolves to m1 at 40% alpha.
     */
    fun getColor(id: Int, theme: Resources.Theme?): Int? {
        val application: Context = MicroContext.getApplication()
        try {
            val typedArray = OptToolBox.optTypedValue(id, application, theme)
            if (typedArray.resourceId != 0) {
                val entryName = application.resources.getResourceEntryName(typedArray.resourceId)
                if (entryName.startsWith(colorPrefix)) {
                    val token = entryName.replace(colorPrefix, "")
                    return DynamicConfig.getColor(token)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * Unlike getColor, there is no prefix check here: any referenced resource is read as XML, and
     * the theme is passed on to the assembler.
     */
    fun getColorStateList(id: Int, theme: Resources.Theme?): ColorStateList? {
        val application: Context = MicroContext.getApplication()
        try {
            val typedArray = OptToolBox.optTypedValue(id, application, theme)
            if (typedArray.resourceId != 0) {
                val parser = application.resources.getXml(typedArray.resourceId)
                val ele = XmlParser.parse(parser)
                return ColorAssembler.assemble(application, ele, theme)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     *
     * @return dp->px
     */
    fun getDimension(id: Int): Float? {
        // The result is already in pixels, because DynamicConfig.getDimension converts the
        // configured dp value.
        val application: Context = MicroContext.getApplication()
        try {
            val typedArray = OptToolBox.optTypedValue(id, application, null)
            if (typedArray.resourceId != 0) {
                val entryName = application.resources.getResourceEntryName(typedArray.resourceId)
                if (entryName.startsWith(dimenPrefix)) {
                    val token = entryName.replace(dimenPrefix, "")
                    return DynamicConfig.getDimension(token)
                }
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * The dynamic drawable swap is checked before XML parsing, so a swapped drawable always takes
     * precedence over the resource's own XML.
     */
    fun getDrawable(id: Int, theme: Resources.Theme?): Drawable? {
        val application: Context = MicroContext.getApplication()
        try {
            val typedArray = OptToolBox.optTypedValue(id, application, theme)
            if (typedArray.resourceId != 0) {
                // 替换图像
                if (OptToolBox.dynamicDrawableService?.isNeedSwap(typedArray.resourceId) == true) {
                    return OptToolBox.dynamicDrawableService?.swapRes2Drawable(typedArray.resourceId)
                }
                // Reached only when no swap applies; the resource must then be readable as XML for
                // DrawableAssembler.
                val parser = application.resources.getXml(typedArray.resourceId)
                val ele = XmlParser.parse(parser)
                return DrawableAssembler.assemble(application, ele, theme)
            }
        } catch (e: Resources.NotFoundException) {
            Logger.log(e.localizedMessage ?: "")
        }
        return null
    }

    /**
     * Parses token strings such as "b1_2_n3" or "b_primary_n2" into colors and dimensions from
     * ThingTheme and ThemeConfig.
     */
    object DynamicConfig {
        private val CUSTOM_COLOR_PREFIX = "b_"
        private val CUSTOM_COLOR_PREFIX_UPPER = "B_"
        /**
         * Joins single-digit parts onto the previous segment. Example: "b1_2_n3_n1" splits into
         * [b1, 2, n3, n1], and "2" is appended to the buffer as "_2", giving [b1_2, n3, n1]. Empty
         * parts never reach spList, because addSp skips an empty buffer.
         */
        private fun splitRule(resRule: String): List<String> {
            val isCustomColor = resRule.startsWith(CUSTOM_COLOR_PREFIX) || resRule.startsWith(CUSTOM_COLOR_PREFIX_UPPER)
            val splitted = resRule.split("_")
            val spList = mutableListOf<String>()
            val stringBuilder = StringBuilder()
            fun addSp() {
                if (stringBuilder.isNotEmpty()) {
                    val joinSt = stringBuilder.toString()
                    spList.add(joinSt)
                    stringBuilder.clear()
                }
            }
            for (sp in splitted) {
                if (sp.matches(regexDigit)) {
                    // 数字
                    stringBuilder.append("_").append(sp)
                } else {
                    addSp()
                    stringBuilder.append(sp)
                }
            }
            addSp()
            if (isCustomColor) {
                // 如果以b_ B_开头，后面是颜色索引
                spList.add(0, spList.removeAt(0) + "_" + spList.removeAt(0))
            }
            return spList
        }

        fun getColor(resRule: String): Int? {
            // 支持的色号: b1~b6, m1~m5, b1_2~b6_2, m1_1~m5_2, 以及以 b_/B_ 开头的自定义颜色
            // 多段规则时在基础色号上依次取 n1~n8, 可追加 _alpha_{百分比} 指定透明度
            val alphaIndex = resRule.indexOf("_alpha_")
            val alpha = if (alphaIndex != -1) {
                resRule.substring(alphaIndex).replace("_alpha_", "").toInt() / 100f
            } else {
                1f
            }.coerceAtMost(1f)
            // The alpha suffix is removed before splitting, so "_alpha_40" is never read as a
            // blender step.
            val newResRule = resRule.replace(Regex("_alpha_[0-9]*"), "")
            val split = splitRule(newResRule)
            // With one segment the color is taken directly. Alpha is applied to custom colors and
            // b1 to b6 and m1 to m5 only; the _1 and _2 variants return their plain values.
            if (split.size == 1) {
                // A b_ or B_ token counts as custom only when ThingTheme has it in
                // AllCustomColorUseColorInt. Otherwise it falls through to the fixed names and
                // yields null.
                if ((split[0].startsWith(CUSTOM_COLOR_PREFIX) || split[0].startsWith(CUSTOM_COLOR_PREFIX_UPPER))
                    && ThingTheme.AllCustomColorUseColorInt().containsKey(split[0])) {
                    return ThingTheme.GetCustomColorByKeyColor(
                        split[0]).asColorWithAlpha(alpha)
                } else {
                    return when (split[0]) {
                        "b1" -> ThingTheme.b1.asColorWithAlpha(alpha)
                        "b2" -> ThingTheme.b2.asColorWithAlpha(alpha)
                        "b3" -> ThingTheme.b3.asColorWithAlpha(alpha)
                        "b4" -> ThingTheme.b4.asColorWithAlpha(alpha)
                        "b5" -> ThingTheme.b5.asColorWithAlpha(alpha)
                        "b6" -> ThingTheme.b6.asColorWithAlpha(alpha)
                        "m1" -> ThingTheme.m1.asColorWithAlpha(alpha)
                        "m2" -> ThingTheme.m2.asColorWithAlpha(alpha)
                        "m3" -> ThingTheme.m3.asColorWithAlpha(alpha)
                        "m4" -> ThingTheme.m4.asColorWithAlpha(alpha)
                        "m5" -> ThingTheme.m5.asColorWithAlpha(alpha)
                        "b1_2" -> ThingTheme.b1_2
                        "b2_2" -> ThingTheme.b2_2
                        "b3_2" -> ThingTheme.b3_2
                        "b4_2" -> ThingTheme.b4_2
                        "b5_2" -> ThingTheme.b5_2
                        "b6_2" -> ThingTheme.b6_2
                        "m1_1" -> ThingTheme.m1_1
                        "m1_2" -> ThingTheme.m1_2
                        "m2_1" -> ThingTheme.m2_1
                        "m2_2" -> ThingTheme.m2_2
                        "m3_1" -> ThingTheme.m3_1
                        "m3_2" -> ThingTheme.m3_2
                        "m4_1" -> ThingTheme.m4_1
                        "m4_2" -> ThingTheme.m4_2
                        "m5_1" -> ThingTheme.m5_1
                        "m5_2" -> ThingTheme.m5_2
                        else -> null
                    }
                }
            } else {
                // With several segments, the first picks a ColorTextBlender. An unknown base
                // leaves it null, so every later step also yields null.
                var blender: ColorTextBlender? = if ((split[0].startsWith(CUSTOM_COLOR_PREFIX) || split[0].startsWith(
                        CUSTOM_COLOR_PREFIX_UPPER)) && ThingTheme
                        .AllCustomColorUseColorInt().containsKey(split[0])) {
                    ThingTheme.CustomColorByKey(split[0])
                } else {
                    when (split[0]) {
                        "b1" -> ThingTheme.B1()
                        "b2" -> ThingTheme.B2()
                        "b3" -> ThingTheme.B3()
                        "b4" -> ThingTheme.B4()
                        "b5" -> ThingTheme.B5()
                        "b6" -> ThingTheme.B6()
                        "m1" -> ThingTheme.M1()
                        "m2" -> ThingTheme.M2()
                        "m3" -> ThingTheme.M3()
                        "m4" -> ThingTheme.M4()
                        "m5" -> ThingTheme.M5()
                        "b1_2" -> ThingTheme.B1_2()
                        "b2_2" -> ThingTheme.B2_2()
                        "b3_2" -> ThingTheme.B3_2()
                        "b4_2" -> ThingTheme.B4_2()
                        "b5_2" -> ThingTheme.B5_2()
                        "b6_2" -> ThingTheme.B6_2()
                        "m1_1" -> ThingTheme.M1_1()
                        "m1_2" -> ThingTheme.M1_2()
                        "m2_1" -> ThingTheme.M2_1()
                        "m2_2" -> ThingTheme.M2_2()
                        "m3_1" -> ThingTheme.M3_1()
                        "m3_2" -> ThingTheme.M3_2()
                        "m4_1" -> ThingTheme.M4_1()
                        "m4_2" -> ThingTheme.M4_2()
                        "m5_1" -> ThingTheme.M5_1()
                        "m5_2" -> ThingTheme.M5_2()
                        else -> null
                    }
                }
                // Index 0 is the base and is skipped. Middle segments replace the blender with the
                // N1 to N8 result, and the last segment returns that blender's n1 to n8 int.
                // Example: "b1_n2_n3" gives B1(), then N2(), then n3. The parsed alpha is not
                // applied on this path.
                for ((id, sp) in split.withIndex()) {
                    if (id == split.size - 1) {
                        return when (sp) {
                            "n1" -> blender?.n1
                            "n2" -> blender?.n2
                            "n3" -> blender?.n3
                            "n4" -> blender?.n4
                            "n5" -> blender?.n5
                            "n6" -> blender?.n6
                            "n7" -> blender?.n7
                            "n8" -> blender?.n8
                            else -> null
                        }
                    } else if (id > 0) {
                        blender = when (sp) {
                            "n1" -> blender?.N1()
                            "n2" -> blender?.N2()
                            "n3" -> blender?.N3()
                            "n4" -> blender?.N4()
                            "n5" -> blender?.N5()
                            "n6" -> blender?.N6()
                            "n7" -> blender?.N7()
                            "n8" -> blender?.N8()
                            else -> null
                        }
                    }
                }
            }
            // Reached only when splitting produced no segments, for example for an empty token.
            return null
        }

        /**
         *
         * @return dp-> px
         */
        fun getDimension(resRule: String): Float {
            // ThemeConfig.getDimen supplies the value in dp, and OptToolBox.dp2px converts it to
            // pixels for the application's display.
            val application: Application = MicroContext.getApplication()
            return OptToolBox.dp2px(application, ThemeConfig.getDimen(resRule)).toFloat()
        }
    }
}
