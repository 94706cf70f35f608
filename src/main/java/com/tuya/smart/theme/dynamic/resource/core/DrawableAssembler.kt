/*
 * Turns a parsed Element into a platform Drawable by picking a builder from the element's tag. The
 * isUnsupportedElement check runs before the tag is read, so a rejected element yields null even
 * when its tag is known. Otherwise exactly one extension assembler handles the element, receiving
 * the same context and, in all but one case, the same theme. Unknown tags also yield null, so a
 * null result covers both rejection and unmatched tags.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable

import com.calverex.smart.theme.dynamic.resource.bean.Element
import com.tuya.smart.theme.dynamic.resource.extension.bitmapDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.clipDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.colorDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.insetDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.isUnsupportedElement
import com.tuya.smart.theme.dynamic.resource.extension.layerListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.levelListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.ninePatchDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rippleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.rotateDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.scaleDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.shapeDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.stateListDrawableAssemble
import com.tuya.smart.theme.dynamic.resource.extension.transitionDrawableAssemble

/**
 * Holds no fields, so calls for different elements do not affect one another.
 */
object DrawableAssembler {

    /**
     * Assembles a drawable from the element according to its tag.
     * @param context Context used to resolve resources.
     * @param element The element to assemble.
     * @param theme The theme to apply, may be null.
     * @return The assembled drawable, or null if the element is unsupported or its tag is unknown.
     */
    fun assemble(context: Context, element: Element, theme: Resources.Theme?): Drawable? =
            if (isUnsupportedElement(element)) {
                // Unsupported element
                null
            } else {
                // Tags are matched exactly and case-sensitively against XML drawable root names.
                // For example, "selector" builds a state list, and "nine-patch" is the only branch
                // called without the theme. Supporting a new drawable type needs both an extension
                // assembler and a branch here.
                when (element.tag) {
                    "bitmap" -> bitmapDrawableAssemble(context, element, theme)
                    "clip" -> clipDrawableAssemble(context, element, theme)
                    "color" -> colorDrawableAssemble(context, element, theme)
                    "inset" -> insetDrawableAssemble(context, element, theme)
                    "level-list" -> levelListDrawableAssemble(context, element, theme)
                    "layer-list" -> layerListDrawableAssemble(context, element, theme)
                    "nine-patch" -> ninePatchDrawableAssemble(context, element)
                    "ripple" -> rippleDrawableAssemble(context, element, theme)
                    "rotate" -> rotateDrawableAssemble(context, element, theme)
                    "selector" -> stateListDrawableAssemble(context, element, theme)
                    "scale" -> scaleDrawableAssemble(context, element, theme)
                    "shape" -> shapeDrawableAssemble(context, element, theme)
                    "transition" -> transitionDrawableAssemble(context, element, theme)
                    else -> null
                }
            }
}
