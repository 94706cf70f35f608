// Stand-in for the IoT SDK's per-frame video processing plug-in contract.
package com.brirolin.core.ability

import android.content.Context
import android.graphics.Bitmap

interface IVideoCapability {
    fun init(application: Context?)
    fun destroy()
    fun process(bitmap: Bitmap?): Bitmap?
}
