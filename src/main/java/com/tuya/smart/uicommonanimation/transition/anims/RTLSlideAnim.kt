/*
 * Supplies a transition that slides views in or out at the right edge over half a second.
 */
package com.tuya.smart.uicommonanimation.transition.anims

import android.transition.Slide
import android.transition.Transition
import android.view.Gravity
import androidx.annotation.RequiresApi
import com.tuya.smart.uicommonanimation.transition.ITransitional

class RTLSlideAnim : ITransitional {
    @RequiresApi
    override fun buildTransition(): Transition {
        return Slide().also {
            it.duration = 500L
            // RIGHT is absolute, unaffected by layout direction.
            it.slideEdge = Gravity.RIGHT
        }
    }
}
