/*
 * Builds a ColorStateList from a parsed "selector" Element, the runtime counterpart of a color
 * selector XML file. Each "item" child becomes one builder state. Its "color" attribute is
 * resolved through OptToolBox with the given theme, and its other attributes become a state spec
 * of attribute ids. Any other root tag gives null, and children that are not items are skipped.
 */
package com.tuya.smart.theme.dynamic.resource.core

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.StateSet

import com.tuya.smart.drawable.builder.ColorStateListBuilder
import com.calverex.smart.theme.dynamic.resource.bean.Element
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox

internal object ColorAssembler {
    fun assemble(context: Context, element: Element, theme: Resources.Theme?): ColorStateList? =
            element.takeIf { it.tag == "selector" }
                    ?.let { relinquishElement ->
                        ColorStateListBuilder().let { builder ->
                            relinquishElement.children.map {
                                if (it.tag == "item") {
                                    // A missing or unresolvable color becomes 0, which is fully
                                    // transparent.
                                    val colorDefaultValue = (it.attributes.find {
                                        it.name == "color"
                                    }?.let {
                                        OptToolBox.optColor(context, it.value, theme)
                                    })?.defaultColor ?: 0
                                    // Without any "state_" attribute the item matches every state
                                    builder.addState(colorDefaultValue, if (it.attributes.find {
                                                it.name.contains("state_")
                                            } == null) {
                                        StateSet.WILD_CARD
                                    } else {
                                        // Each attribute name other than color is looked up as an
                                        // attr id, so state_pressed="true" yields [id] and
                                        // state_pressed="false" yields [-id], where the negative
                                        // id means the state must be absent.
                                        it.attributes.filter {
                                            it.name != "color"
                                        }.map {
                                            it.name.run {
                                                var id = OptToolBox.optId(context, this, "attr")
                                                // String.toBoolean is true only for "true" in any
                                                // case, so "false" or any other text negates the id.
                                                if (it.value.toBoolean().not()) {
                                                    id = -id
                                                }
                                                id
                                            }
                                        }.toIntArray()
                                    })
                                }
                            }
                            return builder.build()
                        }
                    }
}
