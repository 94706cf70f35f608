// Stand-in for the device SDK's state list builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

class StateListDrawableBuilder2 {
    private val states = ArrayList<Pair<IntArray, Drawable>>()

    fun addState(drawable: Drawable, stateSet: IntArray): StateListDrawableBuilder2 = apply { states.add(stateSet to drawable) }

    fun build(): Drawable = StateListDrawable().also { d -> states.forEach { d.addState(it.first, it.second) } }
}
