/*
 * Holds four per-corner radii in pixels and a background color, and rebuilds the target view's
 * GradientDrawable whenever either changes. The radius setters convert units into _cornerRadiiPx
 * and then call updateBackground.
 */
package com.tuya.smart.uicommoncomponents

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.annotation.ColorInt

class TYCommonRoundCornerDelegate(view: View) : AbsTYCommonRoundCorner(view){

    private val _cornerRadiiPx = FloatArray(4)

    @ColorInt
    var backgroundColor: Int = 0
        set(value) {
            field = value
            backgroundColors = ColorStateList.valueOf(value)
        }

    var backgroundColors: ColorStateList = ColorStateList.valueOf(0)
        set(value) {
            field = value
            updateBackground()
        }

    /**
     * Reuses the view's background if it is a GradientDrawable; any other background is replaced
     * by a new one.
     */
    private fun updateBackground(){
        targetView.run {
            (background as? GradientDrawable ?: GradientDrawable()).run {
                setColor(backgroundColors)
                // GradientDrawable takes an x and a y radius per corner, so it/2 maps indices 0
                // and 1 to corner 0, 2 and 3 to corner 1, and so on.
                cornerRadii = FloatArray(8).apply {
                    repeat(size){
                        this[it] = _cornerRadiiPx[it/2]
                    }
                }
                background = this
            }
        }
    }

    override fun setCornerRadii(radii: FloatArray) {
        setCornerRadii(radii, TypedValue.COMPLEX_UNIT_DIP)
    }

    override fun setCornerRadius(radius: Float) {
        setCornerRadius(radius, TypedValue.COMPLEX_UNIT_DIP)
    }

    override fun setCornerRadii(radii: FloatArray, unit: Int) {
        // Missing entries become 0 and extra entries are ignored. For example, [8] in dp at
        // density 2 gives [16, 0, 0, 0].
        repeat(_cornerRadiiPx.size){
            if (it < radii.size){
                _cornerRadiiPx[it] = TypedValue.applyDimension(unit, radii[it], targetView.resources.displayMetrics)
            }else{
                _cornerRadiiPx[it] = 0f
            }
        }
        updateBackground()
    }

    override fun setCornerRadius(radius: Float, unit: Int) {
        setCornerRadii(floatArrayOf(radius, radius, radius, radius), unit)
    }
}
