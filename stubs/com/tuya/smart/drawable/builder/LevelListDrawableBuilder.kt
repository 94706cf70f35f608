// Stand-in for the device SDK's level list builder.
package com.tuya.smart.drawable.builder

import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable

class LevelListDrawableBuilder {
    class Level(val drawable: Drawable) {
        var min = 0
        var max = 0
    }

    private val levels = ArrayList<Level>()

    fun addLevel(level: Level): LevelListDrawableBuilder = apply { levels.add(level) }

    fun build(): Drawable = LevelListDrawable().also { d -> levels.forEach { d.addLevel(it.min, it.max, it.drawable) } }
}
