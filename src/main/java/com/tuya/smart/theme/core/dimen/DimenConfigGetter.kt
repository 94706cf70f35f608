/*
 * Reads float dimensions from ThemeConfig by name, and both overloads end in the same
 * ThemeConfig.getDimen lookup.
 */
package com.tuya.smart.theme.core.dimen

import com.tuya.smart.theme.config.ThemeConfig
import com.tuya.smart.theme.config.type.DimenType

/**
 * 从 ThemeConfig 获取 dimen
 */
object DimenConfigGetter : IDimenConfigGetter {
    override fun getDimen(dimenName: String): Float {
        return ThemeConfig.getDimen(dimenName)
    }

    override fun getDimen(dimenType: DimenType): Float {
        // The enum constant's name is the key, so renaming a DimenType constant changes which
        // dimen is read.
        return ThemeConfig.getDimen(dimenType.name)
    }
}
