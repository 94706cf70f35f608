/*
 * Collects state specs and colors in two parallel arrays, so entry i of each forms one pair, and
 * wraps them in a ColorStateList. Pairs keep the order they were added, and the first spec that
 * matches a view's state wins.
 */
package com.tuya.smart.drawable.builder

import android.content.res.ColorStateList

class ColorStateListBuilder {
    private var mStateSpecs = arrayOf<IntArray>()
    private var mColors = intArrayOf()
    fun addState(color: Int, states: IntArray): ColorStateListBuilder {
        mStateSpecs += states
        mColors += color
        return this
    }

    fun build(): ColorStateList {
        return ColorStateList(mStateSpecs, mColors)
    }
}
