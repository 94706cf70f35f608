/*
 * Reads attribute values from a TypedArray the way the stock TypedArray getters do, except when
 * TyTheme.isDebug() is true. In that case each getter first fetches the raw TypedValue. Colors and
 * drawables are then routed through OptToolBox with the application from MicroContext, while
 * dimensions are computed from that application's resources and display metrics. If the raw value
 * cannot be fetched, or a dimension has a type other than null or dimension, the getter falls back
 * to the stock TypedArray call, which returns the given default for an undefined attribute.
 */
package com.tuya.smart.theme.dynamic.resource

import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.TypedValue

import com.tuya.smart.api.MicroContext
import com.tuya.smart.theme.TyTheme
import com.calverex.smart.theme.dynamic.resource.core.OptToolBox

import kotlin.jvm.JvmStatic

/**
 * 用于优化View动态主题的处理器。
 *
 */
object TyThemeViewHelper {

    /**
     * 如果处于调试模式，系统会自动采用自定义的拓展方法来获取 color。
     * 以便兼容动态皮肤的处理。
     *
     * @return 成功，则为xml对应色值，外部动态皮肤则为动态色，call [TypedArray.getColor] if invalid.
     */
    @JvmStatic
    fun getColor(typedArray: TypedArray, index: Int, defValue: Int): Int = with(typedArray) {
        // The non-debug path passes straight through; all dynamic resolution below happens only
        // when the debug check is true.
        return if (!TyTheme.isDebug()) {
            getColor(index, defValue)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value)) {
                    if ((value.type != TypedValue.TYPE_NULL)) {
                        // Only the default color of the resolved state list is kept, and when
                        // OptToolBox returns null the result is 0 rather than defValue.
                        OptToolBox.optColor(MicroContext.getApplication(), value)
                                ?.defaultColor
                                ?: 0
                    } else {
                        defValue
                    }
                } else {
                    getColor(index, defValue)
                }
            }
        }
    }

    /**
     * Unlike getColor, this returns the whole ColorStateList from OptToolBox, so per-state colors
     * survive, and a null value type is handed to OptToolBox instead of being handled here.
     */
    @JvmStatic
    fun getColorStateList(typedArray: TypedArray, index: Int): ColorStateList? = with(typedArray) {
        return if (!TyTheme.isDebug()) {
            getColorStateList(index)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value))
                    OptToolBox.optColor(MicroContext.getApplication(), value)
                else
                    getColorStateList(index)
            }
        }
    }

    @JvmStatic
    fun getDimension(typedArray: TypedArray, index: Int, defValue: Float): Float = with(typedArray) {
        return if (!TyTheme.isDebug()) {
            getDimension(index, defValue)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value)) {
                    return when (value.type) {
                        TypedValue.TYPE_NULL -> defValue
                        TypedValue.TYPE_DIMENSION -> {
                            // A resourceId of 0 means the dimension is an inline literal, so 16dp
                            // at density 2.0 gives 32f. Otherwise the referenced dimen is read
                            // again from the application's resources, not from the TypedArray's.
                            if (value.resourceId == 0) {
                                TypedValue.complexToDimension(value.data,
                                        MicroContext.getApplication().resources.displayMetrics)
                            } else {
                                MicroContext.getApplication().resources.getDimension(value.resourceId)
                            }
                        }
                        else -> {
                            // Other value types, such as a plain float, are left to the stock
                            // getter.
                            getDimension(index, defValue)
                        }
                    }
                } else {
                    getDimension(index, defValue)
                }
            }
        }
    }

    @JvmStatic
    fun getDimensionPixelOffset(typedArray: TypedArray, index: Int, defValue: Int): Int = with(typedArray) {
        return if (!TyTheme.isDebug()) {
            getDimensionPixelOffset(index, defValue)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value)) {
                    return when (value.type) {
                        TypedValue.TYPE_NULL -> defValue
                        TypedValue.TYPE_DIMENSION -> {
                            if (value.resourceId == 0) {
                                // A pixel offset truncates, so 10.6px gives 10.
                                TypedValue.complexToDimensionPixelOffset(value.data,
                                        MicroContext.getApplication().resources.displayMetrics)
                            } else {
                                MicroContext.getApplication().resources.getDimensionPixelOffset(value.resourceId)
                            }
                        }
                        else -> {
                            getDimensionPixelOffset(index, defValue)
                        }
                    }
                } else {
                    getDimensionPixelOffset(index, defValue)
                }
            }
        }
    }

    @JvmStatic
    fun getDimensionPixelSize(typedArray: TypedArray, index: Int, defValue: Int): Int = with(typedArray) {
        return if (!TyTheme.isDebug()) {
            getDimensionPixelSize(index, defValue)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value)) {
                    return when (value.type) {
                        TypedValue.TYPE_NULL -> defValue
                        TypedValue.TYPE_DIMENSION -> {
                            if (value.resourceId == 0) {
                                // A pixel size rounds, so 10.6px gives 11, and a nonzero value
                                // never becomes 0 pixels.
                                TypedValue.complexToDimensionPixelSize(value.data,
                                        MicroContext.getApplication().resources.displayMetrics)
                            } else {
                                MicroContext.getApplication().resources.getDimensionPixelSize(value.resourceId)
                            }
                        }
                        else -> {
                            getDimensionPixelSize(index, defValue)
                        }
                    }
                } else {
                    getDimensionPixelSize(index, defValue)
                }
            }
        }
    }

    @JvmStatic
    fun getDrawable(typedArray: TypedArray, index: Int): Drawable? = with(typedArray) {
        return if (!TyTheme.isDebug()) {
            getDrawable(index)
        } else {
            TypedValue().let { value ->
                if (getValue(index, value)) {
                    // Every defined value goes to OptToolBox.optDrawable with null as its third
                    // argument; only an undefined attribute reaches the stock getDrawable.
                    return OptToolBox.optDrawable(MicroContext.getApplication(), value, null)
                } else {
                    return getDrawable(index)
                }
            }
        }
    }

}
