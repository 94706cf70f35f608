// Stand-in for the device SDK's theme dimension contract.
package com.tuya.smart.theme.core.dimen

import com.tuya.smart.theme.config.type.DimenType

interface IDimenConfigGetter {
    fun getDimen(dimenName: String): Float
    fun getDimen(dimenType: DimenType): Float
}
