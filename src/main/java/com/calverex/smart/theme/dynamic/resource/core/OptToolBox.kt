/*
 * Converts compiled attribute value strings into concrete Android values: pixel sizes, fractions,
 * gravity flags, identifiers, colors and drawables. A leading "#" marks a literal color, "@" a
 * decimal resource id and "?" a decimal theme attribute id. The string-based optColor and
 * optDrawable read that prefix, resolve the id into a TypedValue through Resources or
 * optTypedValue, and pass it to the TypedValue overloads. Drawable lookups ask the lazily found
 * dynamic drawable service first, and XML drawable files are parsed by XmlParser and built by
 * DrawableAssembler.
 */
package com.calverex.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.core.content.ContextCompat
import com.calverex.smart.api.service.MicroServiceManager
import com.calverex.smart.drawable.builder.ColorDrawableBuilder
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicBoolService
import com.calverex.smart.theme.dynamic.resource.api.AbsDynamicDrawableService

object OptToolBox {


    /**
     * Pad a short color with leading zeros, e.g. change #79742b to #0079742b
     */
    private fun optFixedColor(colorCompileValue: String): String {
        // Input without "#" is returned untouched, as are inputs shorter than 2 characters or
        // already 9 long.
        if (!colorCompileValue.startsWith("#")) return colorCompileValue
        val incompleteCountMax = 8 // #FF79742B -> 9
        if (2 <= colorCompileValue.length && colorCompileValue.length < incompleteCountMax) {
            val openAlphaStr = StringBuilder()
            // Inserts 9 minus length zeros after "#": "#79742b" (7 chars) gets two, and "#fff" (4
            // chars) gets five, giving "#00000fff", so shorthand is padded rather than expanded.
            for (flag in 0 until (incompleteCountMax + 1) - colorCompileValue.length) {
                openAlphaStr.append("0")
            }
            return "#$openAlphaStr%s".format(colorCompileValue.substring(1))
        } else if (colorCompileValue.length == incompleteCountMax) {
            return "#0%s".format(colorCompileValue.substring(1))
        }
        return colorCompileValue
    }

    fun dp2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5,
        // which becomes 28px.
        return (dpValue * scale + 0.5f).toInt()
    }

    fun isDpVale(context: Context, dpCompileValue: String): Boolean {
        if (dpCompileValue.contains("@")) {
            // Every "@" is removed and the rest is parsed as a decimal id, so non-numeric text
            // throws NumberFormatException; resolveRefs true follows references before the
            // dimension check.
            val resId = dpCompileValue.replace("@", "").toInt()
            val value = TypedValue()
            context.resources.getValue(resId, value, true)
            return value.type == TypedValue.TYPE_DIMENSION
        } else {
            // Literal values count as dp only when they contain "dip".
            return dpCompileValue.contains("dip")
        }
    }

    fun optId(context: Context, idName: String, type: String): Int {
        val name = if (idName.contains("@")) {
            idName.replace("@", "")
        } else {
            idName
        }
        // Searches only the "android" package, so the app's own resource names are not found;
        // getIdentifier yields 0 when nothing matches.
        return context.resources.getIdentifier(name, type, "android")
    }

    fun optPx(context: Context, dpCompileValue: String): Int {
        if (dpCompileValue.startsWith("@")) {
            // The resource dimension is truncated toward zero, unlike dp2px, which rounds.
            return context.resources.getDimension(dpCompileValue.replace("@", "").toInt()).toInt()
        } else if (dpCompileValue.startsWith("?")) {
            val id = dpCompileValue.replace("?", "").toInt()
            val value = TypedValue()
            val result = context.theme.resolveAttribute(id, value, true)
            if (result) {
                // Only an attribute that resolves to a dimension gives a size; any other type
                // falls through to return 0.
                if (value.type == TypedValue.TYPE_DIMENSION) {
                    return optPx(context, value).toInt()
                }
            }
        } else if (dpCompileValue.contains("px")) {
            // "12.7px" parses to 12.7 and is truncated to 12.
            return dpCompileValue.replace("px", "").toFloat().toInt()
        } else if (dpCompileValue.contains("dip")) {
            return dp2px(context, dpCompileValue.replace("dip", "").toFloat())
        }
        // Unrecognized formats and unresolved theme attributes give 0.
        return 0
    }

    fun optTypedValue(id: Int, context: Context, theme: Resources.Theme?): TypedValue {
        val value = TypedValue()
        // The theme is tried first, and when it does not resolve the id as an attribute, the id is
        // read as a plain resource; a null theme goes straight to resources, which throws
        // Resources.NotFoundException for an unknown id.
        theme?.let {
            val result = theme.resolveAttribute(id, value, true)
            if (!result) {
                context.resources.getValue(id, value, true)
            }
        } ?: let {
            context.resources.getValue(id, value, true)
        }
        return value
    }

    fun optFloat(floatCompileValue: String): Float {
        if (floatCompileValue.contains("%")) {
            // "50%" becomes 0.5, while "0.5" is parsed as is; malformed text throws
            // NumberFormatException.
            return floatCompileValue.replace("%", "").toFloat() / 100
        } else {
            return floatCompileValue.toFloat()
        }
    }

    fun optGravity(gravityRes: String): Int {
        // After a leading "0x" is stripped, the rest is always read as base 16: "0x11" gives 17
        // and "30" gives 48.
        return gravityRes.replace("^0[x|X]".toRegex(), "").toInt(16)
    }

    /**
     * Convert px size according to TypeValue
     */
    fun optPx(context: Context, outValue: TypedValue): Float {
        if (outValue.type == TypedValue.TYPE_DIMENSION) {
            // getDimension applies the value's unit using the display metrics; any other type
            // yields 0f.
            return outValue.getDimension(context.resources.displayMetrics)
        }
        return 0f
    }

    /**
     * Generate tint color based on TypedValue
     */
    fun optColor(context: Context, outValue: TypedValue): ColorStateList? {
        var finalColor: Int
        // A value resolved from a resource is reloaded through ContextCompat: plain color ints via
        // getColor, anything else, such as a color selector file, as a full ColorStateList.
        if (outValue.resourceId != 0) {
            if (outValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && outValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                finalColor = ContextCompat.getColor(context, outValue.resourceId)
            } else {
                return ContextCompat.getColorStateList(context, outValue.resourceId)
            }
        } else {
            // An inline value keeps its ARGB color in data.
            finalColor = outValue.data
        }

        // Zero returns null, so fully transparent 0x00000000 is reported as no color.
        if (finalColor == 0) return null

        return ColorStateList.valueOf(finalColor)
    }

    /**
     * Looked up once on first access; when no implementation is registered it stays null and the
     * swap checks below evaluate to false.
     */
    val dynamicDrawableService: AbsDynamicDrawableService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDynamicDrawableService>(AbsDynamicDrawableService::class.java.name)
    }

    /**
     * Generate background drawable based on TypedValue
     */
    fun optDrawable(context: Context, outValue: TypedValue, theme: Resources.Theme?): Drawable? {
        // A string value here is a file path; only .xml, .png and .webp files are handled, and
        // other files give null.
        if (outValue.type == TypedValue.TYPE_STRING) {
            if (outValue.string.endsWith(".xml")) {
                val xmlResourceParser = context.resources.getXml(outValue.resourceId)
                // XML drawables are parsed into an Element tree and assembled with the given
                // theme.
                val element = XmlParser.parse(xmlResourceParser)
                val drawable = DrawableAssembler.assemble(context, element, theme)
                return drawable
            } else if (outValue.string.endsWith(".png") or outValue.string.endsWith(".webp")) {
                return ContextCompat.getDrawable(context, outValue.resourceId)
            }
        } else {
            // Other values become a plain color drawable of defaultColor, dropping per-state
            // colors, or null when optColor returns null.
            return optColor(context, outValue)?.let {
                ColorDrawableBuilder().color(it.defaultColor).build()
            }
        }
        return null
    }

    /**
     * Resolved once on first access, like the drawable service, and null when none is registered.
     */
    val dynamicBoolService: AbsDynamicBoolService? by lazy {
        MicroServiceManager.getInstance()
            .findServiceByInterface<AbsDynamicBoolService>(AbsDynamicBoolService::class.java.name)
    }

    /**
     * Generate an optimized theme color according to the attribute theme
     * If the theme is processed, return the value in the theme configuration
     */
    fun optColor(context: Context, colorCompileValue: String, theme: Resources.Theme?): ColorStateList? {
        if (colorCompileValue.startsWith("#")) {
            // Padding first gives parseColor a full eight-digit ARGB value.
            val color = Color.parseColor(optFixedColor(colorCompileValue))
            return ColorStateList.valueOf(color)
        } else if (colorCompileValue.startsWith("@")) {
            val resId = colorCompileValue.replace("@", "").toInt()
            // This branch resolves against the context's resources without the theme argument; id
            // 0 gives null.
            if (resId != 0) {
                val value = TypedValue()
                context.resources.getValue(resId, value, true)
                val type = value.type
                return if (type >= TypedValue.TYPE_FIRST_COLOR_INT && type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    val color = ContextCompat.getColor(context, resId)
                    ColorStateList.valueOf(color)
                } else ContextCompat.getColorStateList(context, resId)

            }
        } else if (colorCompileValue.startsWith("?")) {
            val resId = colorCompileValue.replace("?", "").toInt()
            if (resId != 0) {
                // The id may name a theme attribute or, as fallback, a plain resource.
                val optTypedValue = optTypedValue(resId, context, theme)
                // A referenced resource is read with getColor; an inline color int is used
                // directly; any other inline type gives null.
                if (optTypedValue.resourceId != 0) {
                    val color = ContextCompat.getColor(context, optTypedValue.resourceId)
                    return ColorStateList.valueOf(color)
                } else if (optTypedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && optTypedValue.type <= TypedValue.TYPE_LAST_COLOR_INT) {
                    return ColorStateList.valueOf(optTypedValue.data)
                }
            }
        }
        return null
    }

    /**
     * Generate an optimized background according to the attribute theme
     * If the resource is swapped by the dynamic drawable service, return the swapped drawable
     */
    fun optDrawable(context: Context, drawableCompileValue: String, theme: Resources.Theme?): Drawable? {
        if (drawableCompileValue.startsWith("#")) {
            val optFixedColor = optFixedColor(drawableCompileValue)
            val color = Color.parseColor(optFixedColor)
            return ColorDrawableBuilder().color(color).build()
        } else if (drawableCompileValue.startsWith("@")) {
            val resId = drawableCompileValue.replace("@", "").toInt()
            if (resId != 0) {
                val id = resId
                // The swap check runs before any resource lookup, so a swapped id is never
                // resolved from resources, and the service's result is returned even when null.
                if (dynamicDrawableService?.isNeedSwap(id) == true) {
                    return dynamicDrawableService?.swapRes2Drawable(id)
                } else {
                    val value = TypedValue()
                    context.resources.getValue(resId, value, true)
                    // Resolved values go through the TypedValue overload for file or color
                    // handling.
                    return optDrawable(context, value, theme)
                }
            }
        } else if (drawableCompileValue.startsWith("?")) {
            val resId = drawableCompileValue.replace("?", "").toInt()
            if (resId != 0) {
                val id = resId
                if (dynamicDrawableService?.isNeedSwap(id) == true) {
                    return dynamicDrawableService?.swapRes2Drawable(id)
                } else {
                    val optTypedValue = optTypedValue(resId, context, theme)
                    return optDrawable(context, optTypedValue, theme)
                }
            }
        }
        // Unknown prefixes and id 0 give null.
        return null
    }
}
