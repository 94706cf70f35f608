// Stand-in for the device SDK's theme font contract.
package com.tuya.smart.theme.core.font

interface IFontConfigGetter {
    fun getFontPath(familyName: String): String
    fun getFontName(): String
}
