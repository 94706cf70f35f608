// Stand-in for the device SDK's density helper.
package com.tuya.smart.uicommoncomponents

import android.content.Context

object Density {
    @JvmStatic
    fun dp2px(dp: Float, context: Context): Float = dp * context.resources.displayMetrics.density
}
