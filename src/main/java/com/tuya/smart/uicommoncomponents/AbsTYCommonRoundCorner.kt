/*
 * Reads corner radii from a view's XML attributes and passes them, already in pixels, to the
 * implementer's setCornerRadii.
 */
package com.tuya.smart.uicommoncomponents

import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import com.tuya.smart.uicommoncomponents.api.ITYCommonRoundCorner

abstract class AbsTYCommonRoundCorner(val targetView: View) : ITYCommonRoundCorner {
    /**
     * Each corner attribute falls back to ty_common_radius, which falls back to defaultRadius. For
     * example, radius 8px with only top-left set to 4px gives [4, 8, 8, 8], in the order top-left,
     * top-right, bottom-right, bottom-left.
     */
    fun parseAttrs(attrs: AttributeSet, defaultRadius: Float = 0f){
        val typedArray = targetView.context.obtainStyledAttributes(attrs, R.styleable.TYCommonComponents)
        val radius = typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_radius, defaultRadius)
        val radiusArr = floatArrayOf(
            typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_top_left_radius, radius),
            typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_top_right_radius, radius),
            typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_bottom_right_radius, radius),
            typedArray.getDimension(R.styleable.TYCommonComponents_ty_common_bottom_left_radius, radius),
        )
        // getDimension already yields pixels
        setCornerRadii(radiusArr, TypedValue.COMPLEX_UNIT_PX)
        // Recycled only after every value has been read.
        typedArray.recycle()
    }
}
