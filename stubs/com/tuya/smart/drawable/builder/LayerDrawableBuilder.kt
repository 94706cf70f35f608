// Stand-in for the device SDK's layer list builder: insets, size and gravity apply to the last added layer.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable

class LayerDrawableBuilder {
    private class Layer(val drawable: Drawable) {
        var left = 0
        var top = 0
        var right = 0
        var bottom = 0
        var start = Int.MIN_VALUE
        var end = Int.MIN_VALUE
        var width = -1
        var height = -1
        var gravity = 0
    }

    private val layers = ArrayList<Layer>()

    fun add(drawable: Drawable): LayerDrawableBuilder = apply { layers.add(Layer(drawable)) }

    fun insetLeft(inset: Int) = apply { layers.last().left = inset }
    fun insetTop(inset: Int) = apply { layers.last().top = inset }
    fun insetRight(inset: Int) = apply { layers.last().right = inset }
    fun insetBottom(inset: Int) = apply { layers.last().bottom = inset }
    fun insetStart(inset: Int) = apply { layers.last().start = inset }
    fun insetEnd(inset: Int) = apply { layers.last().end = inset }
    fun width(width: Int) = apply { layers.last().width = width }
    fun height(height: Int) = apply { layers.last().height = height }
    fun gravity(gravity: Int) = apply { layers.last().gravity = gravity }

    fun build(): Drawable = LayerDrawable(layers.map { it.drawable }.toTypedArray()).also { d ->
        layers.forEachIndexed { i, l ->
            d.setLayerInset(i, l.left, l.top, l.right, l.bottom)
            if (l.start != Int.MIN_VALUE) d.setLayerInsetStart(i, l.start)
            if (l.end != Int.MIN_VALUE) d.setLayerInsetEnd(i, l.end)
            d.setLayerSize(i, l.width, l.height)
            d.setLayerGravity(i, l.gravity)
        }
    }
}
