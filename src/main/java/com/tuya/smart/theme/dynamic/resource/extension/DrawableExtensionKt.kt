/*
 * Turns a parsed Element tree of tags, name/value attributes and children into Android Drawable
 * objects, with one DrawableAssembler extension per drawable kind. Each assembler creates a
 * builder and walks the element's attributes by name. It converts string values through the
 * OptToolBox helpers and returns the builder's build result; attribute names it does not recognise
 * are ignored. Clip, inset, layer-list, level-list, ripple, selector and transition content comes
 * from itemAssemble, which recurses into the assembler's assemble for nested elements. The shape
 * assembler hands its corners, gradient, size, solid and stroke children to helpers that all
 * change one shared DrawableBuilder. Several assemblers use a fully transparent ColorDrawable when
 * no content resolves.
 */
@file:JvmName("DrawableExtensionKt")

package com.tuya.smart.theme.dynamic.resource.extension

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.StateSet
import com.tuya.smart.drawable.builder.ClipDrawableBuilder
import com.tuya.smart.drawable.builder.ColorDrawableBuilder
import com.tuya.smart.drawable.builder.DrawableBuilder
import com.tuya.smart.drawable.builder.InsetDrawableBuilder
import com.tuya.smart.drawable.builder.LayerDrawableBuilder
import com.tuya.smart.drawable.builder.LevelListDrawableBuilder
import com.tuya.smart.drawable.builder.RippleDrawableBuilder
import com.tuya.smart.drawable.builder.StateListDrawableBuilder2
import com.tuya.smart.drawable.builder.TransitionDrawableBuilder
import com.calverex.smart.theme.dynamic.resource.bean.Attribute
import com.calverex.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.core.DrawableAssembler
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.isDpVale
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optColor
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optDrawable
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optFloat
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optGravity
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optId
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox.optPx

/**
 * Builds a bitmap drawable from the element's attributes alone and does not read children. Boolean
 * flags use Kotlin's toBoolean, so only "true" in any case turns them on. tintMode, tileModeX and
 * tileModeY must be plain integers, or toInt throws NumberFormatException.
 */
fun DrawableAssembler.bitmapDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = com.tuya.smart.drawable.builder.BitmapDrawableBuilder()
    element.attributes.forEach { attribute ->
        when (attribute.name) {
            "src" -> {
                // If the src reference cannot be resolved, an empty ColorDrawable is passed so the
                // builder always has content.
                val drawable = optDrawable(context, attribute.value, theme) ?: ColorDrawable()
                drawableBuilder.drawable(drawable)

            }
            "antialias" -> drawableBuilder.antialias(attribute.value.toBoolean())
            "dither" -> drawableBuilder.dither(attribute.value.toBoolean())
            "tint" -> {
                val colorStateList = optColor(context, attribute.value, theme)
                // Only the default color of the resolved ColorStateList is used, and an unresolved
                // tint becomes 0.
                drawableBuilder.tint(colorStateList?.defaultColor ?: 0)
            }
            "tintMode" -> drawableBuilder.tintMode(attribute.value.toInt())
            "gravity" -> {
                drawableBuilder.gravity(optGravity(attribute.value))
            }
            "mipMap" -> drawableBuilder.mipMap(attribute.value.toBoolean())
            "isAutoMirrored" -> drawableBuilder.isAutoMirrored(attribute.value.toBoolean())
            "filter" -> drawableBuilder.filter(attribute.value.toBoolean())
            "tileModeX" -> drawableBuilder.tileModeX(attribute.value.toInt())
            "tileModeY" -> drawableBuilder.tileModeY(attribute.value.toInt())
        }
    }
    return drawableBuilder.build()
}

/**
 * Builds a clip drawable around the item content from itemAssemble, then applies clipOrientation
 * and gravity.
 */
fun DrawableAssembler.clipDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = ClipDrawableBuilder()

    val dependencyDrawable = itemAssemble(context, element, theme)
    element.attributes.forEach { attribute ->
        when (attribute.name) {
            "clipOrientation" -> {
                // Strips a "0x" prefix and parses the rest as a base-10 Int, so "0x1" gives 1;
                // other non-numeric text throws NumberFormatException.
                val clipOrientation = attribute.value.replace("0x", "").toInt()
                drawableBuilder.clipOrientation(clipOrientation)
            }
            "gravity" -> {
                drawableBuilder.gravity(optGravity(attribute.value))
            }
        }
    }

    drawableBuilder.apply {
        // When itemAssemble returns null, the transparent placeholder is passed, so build always
        // wraps some drawable.
        if (dependencyDrawable != null) {
            drawable(dependencyDrawable)
        } else {
            drawable(createSpaceDrawable())
        }
    }
    return drawableBuilder.build()
}

/**
 * Builds a color drawable from the first attribute named color. With no attributes, or no color
 * attribute, it is built with no color set.
 */
fun DrawableAssembler.colorDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = ColorDrawableBuilder()
    if (element.attributes.isNullOrEmpty()) {
        return drawableBuilder.build()
    }
    val colorAttr = element.attributes.firstOrNull{ it.name == "color" }
    colorAttr?.let {
        val colorStateList = optColor(context, it.value, theme)
        // An unresolved color falls back to 0, so a color reference that fails to resolve still
        // yields a drawable, with color 0.
        drawableBuilder.color(colorStateList?.defaultColor ?: 0)
        return drawableBuilder.build()
    }
    return drawableBuilder.build()
}

/**
 * Applies a shape's corners child to the shared builder. The loop only records values, and a
 * single builder call follows it. A repeated attribute keeps its last value.
 */
fun DrawableAssembler.cornerPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    drawableBuilder: DrawableBuilder
) {
    var hasRadiusAttr = false
    var topLeftRadius = 0
    var topRightRadius = 0
    var bottomRightRadius = 0
    var bottomLeftRadius = 0
    var radius = 0
    attributes.map { attribute ->
        when (attribute.name) {
            "radius" -> {
                hasRadiusAttr = true
                radius = optPx(context, attribute.value)
            }
            "topRightRadius" -> topRightRadius = optPx(context, attribute.value)
            "topLeftRadius" -> topLeftRadius = optPx(context, attribute.value)
            "bottomRightRadius" -> bottomRightRadius = optPx(context, attribute.value)
            "bottomLeftRadius" -> bottomLeftRadius = optPx(context, attribute.value)
        }
    }
    // A radius attribute overrides every per-corner value. For example, radius="4dp" with
    // topLeftRadius="8dp" sets only the uniform 4dp radius. Per-corner values without radius leave
    // any corner that is not named at 0.
    if (hasRadiusAttr) {
        drawableBuilder.cornerRadius(radius)
    } else {
        drawableBuilder.cornerRadii(topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }
}

/**
 * Applies a shape's gradient child to the shared builder, turning gradient mode on before any
 * gradient attribute is set.
 */
fun DrawableAssembler.gradientPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    drawableBuilder: DrawableBuilder,
    theme: Resources.Theme?
) {
    drawableBuilder.gradient(true)
    attributes.forEach { attribute ->
        when (attribute.name) {
            "startColor" -> {
                // Stop colors that fail to resolve are skipped, so the builder gets no call for
                // that stop.
                optColor(context, attribute.value, theme)?.let {
                    drawableBuilder.startColor(it.defaultColor)
                }
            }
            "endColor" -> {
                optColor(context, attribute.value, theme)?.let {
                    drawableBuilder.endColor(it.defaultColor)
                }
            }
            "centerColor" -> {
                optColor(context, attribute.value, theme)?.let {
                    drawableBuilder.centerColor(it.defaultColor)
                }
            }
            "type" -> {
                // type must be an integer string; a non-numeric value throws
                // NumberFormatException.
                drawableBuilder.gradientType(attribute.value.toInt())
            }
            "useLevel" -> {
                drawableBuilder.useLevelForGradient(attribute.value.toBoolean())
            }
            "angle" -> {
                // The value is parsed as a float and then truncated, so "45.9" becomes 45.
                drawableBuilder.angle(attribute.value.toFloat().toInt())
            }
            "centerX" -> {
                drawableBuilder.centerX(optFloat(attribute.value))
            }
            "centerY" -> {
                drawableBuilder.centerY(optFloat(attribute.value))
            }
            "gradientRadius" -> {
                // Only values containing the substring "dip" go through optPx as pixels. Anything
                // else is read with optFloat as a fraction.
                if (attribute.value.contains("dip")) {
                    drawableBuilder.gradientRadiusInPixel(optPx(context, attribute.value))
                } else {
                    drawableBuilder.gradientRadiusInFraction(optFloat(attribute.value))
                }
            }
        }
    }

    // Without an explicit type the gradient is linear
    if (attributes.none{ it.name == "type" }) {
        drawableBuilder.linearGradient()
    }
}

/**
 * Builds an inset drawable around the item content. Each side is either a dimension, detected by
 * isDpVale and converted to pixels, or a number kept as a fraction. The two kinds are stored in
 * separate variables, and only one set reaches the builder.
 */
fun DrawableAssembler.insetDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = InsetDrawableBuilder()

    val dependencyDrawable = itemAssemble(context, element, theme)
    var insetLeft: Float = 0f
    var insetRight: Float = 0f
    var insetTop: Float = 0f
    var insetBottom: Float = 0f
    var insetLeftPx: Int = 0
    var insetRightPx: Int = 0
    var insetTopPx: Int = 0
    var insetBottomPx: Int = 0
    var isDpValue: Boolean = false
    element.attributes.map { attribute ->
        when (attribute.name) {
            "insetLeft" -> {
                if (isDpVale(context, attribute.value)) {
                    isDpValue = true
                    insetLeftPx = optPx(context, attribute.value)
                } else {
                    insetLeft = optFloat(attribute.value)
                }
            }
            "insetRight" -> {
                if (isDpVale(context, attribute.value)) {
                    isDpValue = true
                    insetRightPx = optPx(context, attribute.value)
                } else {
                    insetRight = optFloat(attribute.value)
                }
            }
            "insetTop" -> {
                if (isDpVale(context, attribute.value)) {
                    isDpValue = true
                    insetTopPx = optPx(context, attribute.value)
                } else {
                    insetTop = optFloat(attribute.value)
                }
            }
            "insetBottom" -> {
                if (isDpVale(context, attribute.value)) {
                    isDpValue = true
                    insetBottomPx = optPx(context, attribute.value)
                } else {
                    insetBottom = optFloat(attribute.value)
                }
            }
        }
    }
    // A single dimension-valued side switches every side to pixel insets, and fractional sides
    // then give 0. For example, insetLeft="4dp" with insetTop="0.1" gives left 4dp in pixels and
    // top 0. Below Android O (API 26) the pixel path is always taken, so fractional insets are
    // dropped there as well.
    if (isDpValue || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        drawableBuilder.inset(insetLeftPx, insetTopPx, insetRightPx, insetBottomPx)
    } else {
        drawableBuilder.insetFraction(insetLeft, insetTop, insetRight, insetBottom)
    }
    drawableBuilder.apply {
        // Null item content is replaced by the transparent placeholder.
        if (dependencyDrawable != null) {
            drawable(dependencyDrawable)
        } else {
            drawable(createSpaceDrawable())
        }
    }
    return drawableBuilder.build()
}

/**
 * Resolves an element's content in priority order. A drawable attribute comes first, then the
 * first child element assembled recursively, then a color drawable built from the element's own
 * attributes.
 */
fun DrawableAssembler.itemAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable? {
    element.attributes.firstOrNull { it.name == "drawable" }?.let {
        // This returns from the whole function, so a drawable attribute that resolves to null
        // yields null and never falls through to the children.
        return optDrawable(context, it.value, theme)
    } ?: if (element.children.isNotEmpty()) {
        return assemble(context, element.children.first(), theme)
    } else {
        // Reached only when there is no drawable attribute and no children. colorDrawableAssemble
        // always returns a drawable, so this branch never yields null.
        return colorDrawableAssemble(context, element, theme)
    }
}

/**
 * Builds a layer list with one layer per item child, in document order.
 */
fun DrawableAssembler.layerListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = LayerDrawableBuilder()
    element.children.map { child ->
        if (child.tag == "item") {
            // Children whose tag is not item, or whose content resolves to null, are skipped
            // together with their position attributes.
            itemAssemble(context, child, theme)?.let { layerItemDrawable ->
                drawableBuilder.add(layerItemDrawable)
                // The layer is added before its attributes are read, so each inset, size or
                // gravity call comes after the add for the same child. Values are converted
                // through optPx or optGravity.
                child.attributes.forEach {
                    when (it.name) {
                        "left" -> drawableBuilder.insetLeft(optPx(context, it.value))
                        "right" -> drawableBuilder.insetRight(optPx(context, it.value))
                        "top" -> drawableBuilder.insetTop(optPx(context, it.value))
                        "bottom" -> drawableBuilder.insetBottom(optPx(context, it.value))
                        "width" -> drawableBuilder.width(optPx(context, it.value))
                        "start" -> drawableBuilder.insetStart(optPx(context, it.value))
                        "end" -> drawableBuilder.insetEnd(optPx(context, it.value))
                        "height" -> drawableBuilder.height(optPx(context, it.value))
                        "gravity" -> drawableBuilder.gravity(optGravity(it.value))
                    }
                }
            }
        }
    }

    return drawableBuilder.build()
}

/**
 * Builds a level list with one Level for each item child whose content resolves.
 */
fun DrawableAssembler.levelListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = LevelListDrawableBuilder()
    element.children.map { child ->
        if (child.tag == "item") {
            itemAssemble(context, child, theme)?.let { layerItemDrawable ->
                val levelItem = LevelListDrawableBuilder.Level(layerItemDrawable)
                // minLevel and maxLevel must be integer strings, or toInt throws. A bound that is
                // absent keeps whatever value Level holds by default.
                child.attributes.map {
                    when (it.name) {
                        "minLevel" -> levelItem.min = it.value.toInt()
                        "maxLevel" -> levelItem.max = it.value.toInt()
                    }
                }
                drawableBuilder.addLevel(levelItem)
            }
        }
    }
    return drawableBuilder.build()
}

/**
 * Builds a ripple from its color and radius attributes plus its item content. A color that does
 * not resolve is still passed on, as null.
 */
fun DrawableAssembler.rippleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = RippleDrawableBuilder()
    element.attributes.forEach { attribute ->
        when (attribute.name) {
            "color" -> drawableBuilder.colorStateList(optColor(context, attribute.value, theme))
            "radius" -> drawableBuilder.radius(optPx(context, attribute.value))
        }
    }
    element.children.map {
        if (it.tag == "item") {
            // Each item child passes either its content or the transparent placeholder, so every
            // item supplies a drawable.
            itemAssemble(context, it, theme)?.let { childDrawable ->
                drawableBuilder.drawable(childDrawable)
            } ?: drawableBuilder.drawable(createSpaceDrawable())
        }
    }

    // The placeholder is passed only when there are no children at all. Children that exist but
    // none of them tagged item pass nothing.
    if (element.children.isEmpty()) {
        drawableBuilder.drawable(createSpaceDrawable())
    }
    return drawableBuilder.build()
}

/**
 * Builds a rotate drawable. Content comes from the first child, whatever its tag, and a drawable
 * attribute is passed afterwards, so both calls can reach the builder in that order.
 */
fun DrawableAssembler.rotateDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = com.tuya.smart.drawable.builder.RotateDrawableBuilder()
    if (element.children.isNotEmpty()) {
        val drawable = assemble(context, element.children.first(), theme)
        drawable?.let {
            drawableBuilder.drawable(it)
        }
    }
    // The defaults describe a full turn about the center: relative pivot 0.5, 0.5, from 0 to 360
    // degrees.
    var enableRelative = true
    var pivotX = 0.5f
    var pivotY = 0.5f
    var fromDegrees = 0f
    var toDegrees = 360f
    element.attributes.forEach {
        when (it.name) {
            "drawable" -> drawableBuilder.drawable(
                optDrawable(context, it.value, theme) ?: ColorDrawable()
            )
            "pivotX" -> {
                // Relative mode follows whichever pivot attribute is read last. For example,
                // pivotX="50%" followed by pivotY="10" leaves it false for both axes.
                enableRelative = it.value.contains("%")
                pivotX = optFloat(it.value)
            }
            "pivotY" -> {
                enableRelative = it.value.contains("%")
                pivotY = optFloat(it.value)
            }
            "fromDegrees" -> fromDegrees = optFloat(it.value)
            "toDegrees" -> toDegrees = optFloat(it.value)
        }
    }
    // Degrees, pivot and relative mode are applied once after the loop, so attribute order affects
    // only enableRelative.
    drawableBuilder.degree(fromDegrees, toDegrees)
    drawableBuilder.pivot(pivotX, pivotY)
    drawableBuilder.applyRelative(enableRelative)
    return drawableBuilder.build()
}

/**
 * Builds a scale drawable. Content comes from the first child, then from a drawable attribute,
 * which falls back to the transparent placeholder when it does not resolve. level must be an
 * integer string.
 */
fun DrawableAssembler.scaleDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = com.tuya.smart.drawable.builder.ScaleDrawableBuilder()
    if (element.children.isNotEmpty()) {
        val drawable = assemble(context, element.children.first(), theme)
        drawable?.let {
            drawableBuilder.drawable(it)
        }
    }
    element.attributes.forEach {
        when (it.name) {
            "drawable" -> drawableBuilder.drawable(optDrawable(context, it.value, theme) ?: createSpaceDrawable())
            "level" -> drawableBuilder.level(it.value.toInt())
            "scaleGravity" -> drawableBuilder.scaleGravity(optGravity(it.value))
            "scaleWidth" -> drawableBuilder.scaleWidth(optFloat(it.value))
            "scaleHeight" -> drawableBuilder.scaleHeight(optFloat(it.value))
        }
    }
    return drawableBuilder.build()

}

/**
 * Builds a shape drawable in two passes over one DrawableBuilder. The element's own attributes are
 * applied first, then each recognised child tag is handed to its property helper; unknown tags are
 * ignored.
 */
fun DrawableAssembler.shapeDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = DrawableBuilder()
    drawableBuilder.rotate()
    element.attributes.forEach { attribute ->
        when (attribute.name) {
            "shape" -> drawableBuilder.shape(attribute.value.toInt())
            "thickness" -> drawableBuilder.thickness(optPx(context, attribute.value))
            "thicknessRatio" -> drawableBuilder.thicknessRatio(attribute.value.toFloat())
            "innerRadius" -> drawableBuilder.innerRadius(optPx(context, attribute.value))
            "innerRadiusRatio" -> drawableBuilder.innerRadiusRatio(attribute.value.toFloat())
            "useLevel" -> drawableBuilder.useLevelForRing(attribute.value.toBoolean())
            "tint" -> {
                val colorStateList = optColor(context, attribute.value, theme)
                // Tint uses the resolved default color, or 0 when the color does not resolve.
                drawableBuilder.tint(colorStateList?.defaultColor ?: 0)
            }
            "tintMode" -> drawableBuilder.tintMode(attribute.value.toInt())
        }
    }
    // Children are applied in document order. A later gradient, solid or stroke child calls the
    // same builder again after an earlier one.
    element.children.map { child ->
        when (child.tag) {
            "corners" -> cornerPropertyBuilder(context, child.attributes, drawableBuilder)
            "gradient" -> gradientPropertyBuilder(context, child.attributes, drawableBuilder, theme)
            "size" -> sizePropertyBuilder(context, child.attributes, drawableBuilder)
            "solid" -> solidPropertyBuilder(context, child.attributes, drawableBuilder, theme)
            "stroke" -> strokePropertyBuilder(context, child.attributes, drawableBuilder, theme)
        }
    }

    return drawableBuilder.build()
}

/**
 * Nine-patch content is not parsed: the element is ignored and the transparent placeholder is
 * returned.
 */
fun DrawableAssembler.ninePatchDrawableAssemble(
    context: Context,
    element: Element
): Drawable {
    return createSpaceDrawable()
}

/**
 * Applies a size child, passing a missing width or height as 0. For example, height="10dp" alone
 * gives size(0, pixels of 10dp).
 */
fun DrawableAssembler.sizePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    drawableBuilder: DrawableBuilder
) {
    var width = 0
    var height = 0
    attributes.map { attribute ->
        when (attribute.name) {
            "width" -> {
                width = optPx(context, attribute.value)
            }
            "height" -> {
                height = optPx(context, attribute.value)
            }
        }
    }

    drawableBuilder.size(width, height)
}

/**
 * Applies a solid child only when its first attribute is named color. A color in any other
 * position, or one that fails to resolve, leaves the fill untouched.
 */
fun DrawableAssembler.solidPropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    drawableBuilder: DrawableBuilder,
    theme: Resources.Theme?
) {
    if (attributes.isEmpty()) return
    if (attributes.first().name != "color") return
    optColor(context, attributes.first().value, theme)?.let {
        drawableBuilder.solidColorStateList(it)
    }
}

/**
 * Builds a selector with one state entry for each item child whose content resolves, in document
 * order.
 */
fun DrawableAssembler.stateListDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {

    val drawableBuilder = StateListDrawableBuilder2()
    element.children.map {
        if (it.tag == "item") {
            val itemDrawable = itemAssemble(context, it, theme)

            // Any attribute name containing "state_" marks the item as state-specific; without
            // one, the item becomes a wildcard entry.
            val stateAttr = it.attributes.firstOrNull { attribute ->
                attribute.name.contains("state_")
            }
            stateAttr?.run {
                // Every attribute except drawable and color becomes a state id resolved by optId
                // as an attr, including attributes without the state_ prefix.
                val stateSet = it.attributes.filter { attribute ->
                    attribute.name != "drawable" && attribute.name != "color"
                }.map { selectorAttribute ->
                    val attId = optId(context, selectorAttribute.name, "attr")
                    // Only "true" in any case counts as on. For example, state_pressed="true" with
                    // state_enabled="false" gives the set [pressedId, -enabledId].
                    val stateOn = selectorAttribute.value.toBoolean()
                    // A negative id means the state must not be set
                    if (stateOn) {
                        attId
                    } else {
                        attId.unaryMinus()
                    }
                }.toIntArray()
                // Items whose content resolves to null add no entry.
                itemDrawable?.let { itemDrawable ->
                    drawableBuilder.addState(itemDrawable, stateSet)
                }
            } ?: itemDrawable?.let { itemDrawable ->
                drawableBuilder.addState(itemDrawable, StateSet.WILD_CARD)
            }
        }
    }

    return drawableBuilder.build()
}

/**
 * Applies a stroke child's width, dash and color attributes. A color that fails to resolve is not
 * passed.
 */
fun DrawableAssembler.strokePropertyBuilder(
    context: Context,
    attributes: Array<Attribute>,
    drawableBuilder: DrawableBuilder,
    theme: Resources.Theme?
) {
    attributes.forEach { attribute ->
        when (attribute.name) {
            "width" -> drawableBuilder.strokeWidth(optPx(context, attribute.value))
            "dashGap" -> drawableBuilder.dashGap(optPx(context, attribute.value))
            "dashWidth" -> drawableBuilder.dashWidth(optPx(context, attribute.value))
            "color" -> optColor(context, attribute.value, theme)?.let {
                drawableBuilder.strokeColorStateList(it)
            }
        }
    }
}

/**
 * Builds a transition from item children in document order. It skips children whose content
 * resolves to null and ignores other tags.
 */
fun DrawableAssembler.transitionDrawableAssemble(
    context: Context,
    element: Element,
    theme: Resources.Theme?
): Drawable {
    val drawableBuilder = TransitionDrawableBuilder()
    element.children.map {
        if (it.tag == "item") {
            itemAssemble(context, it, theme)?.let { itemDrawable ->
                drawableBuilder.addDrawable(itemDrawable)
            }
        }
    }
    return drawableBuilder.build()
}

/**
 * A fully transparent color with alpha 0, used wherever an assembler needs content but none
 * resolved.
 */
private fun DrawableAssembler.createSpaceDrawable() = ColorDrawable(Color.parseColor("#00000000"))

/**
 * Element tags that these assemblers do not build.
 */
private val UNSUPPORTED_ELEMENT = listOf(
    "animated-rotate",
    "animation-list",
    "animated-selector"
)

/**
 * Matches the element tag exactly and case-sensitively against that list.
 */
internal fun DrawableAssembler.isUnsupportedElement(element: Element)
        : Boolean = UNSUPPORTED_ELEMENT.contains(element.tag)
