/*
 * Contract for supplying a Transition that TYTransition assigns to a window slot.
 */
package com.tuya.smart.uicommonanimation.transition

import android.transition.Transition

interface ITransitional {

    fun buildTransition(): Transition

}
