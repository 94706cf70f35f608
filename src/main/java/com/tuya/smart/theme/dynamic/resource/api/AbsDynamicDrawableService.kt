package com.tuya.smart.theme.dynamic.resource.api

import android.graphics.drawable.Drawable
import android.net.Uri

import com.tuya.smart.api.service.MicroService

/**
 * Dynamic resource binding for drawable.
 */
abstract class AbsDynamicDrawableService : MicroService() {

    /**
     * Swapping map of Ids and Paths.
     */
    abstract fun getSwapDrawables(): Map<Int, String>

    /**
     * Sets whether drawable swapping takes effect.
     */
    abstract fun setSwapDrawableEffectively(effect: Boolean)
    /**
     *
     * @param resourceId Based on R.drawable.
     */
    abstract fun isNeedSwap(resourceId: Int): Boolean
    /**
     *
     * @param resourceId Based on R.drawable.
     *
     * @return 返回替换资源对应的Uri，找不到则返回null.
     */
    abstract fun swapRes2Uri(resourceId: Int): Uri?
    /**
     *
     * @param resourceId Based on R.drawable.
     *
     * @return The Drawable bound to the resource,
     * or null if the local [Drawable] should be used.
     */
    abstract fun swapRes2Drawable(resourceId: Int): Drawable?
}
