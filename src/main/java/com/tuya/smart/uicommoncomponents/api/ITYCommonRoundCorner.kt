/*
 * Sets per-corner or uniform corner radii, either with an explicit TypedValue unit or without one.
 */
package com.tuya.smart.uicommoncomponents.api

import androidx.annotation.Dimension

interface ITYCommonRoundCorner{
    fun setCornerRadii(radii: FloatArray, unit: Int)
    fun setCornerRadii(radii: FloatArray)
    fun setCornerRadius(radius: Float, unit: Int)
    fun setCornerRadius(@Dimension radius: Float)
}
