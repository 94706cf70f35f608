/*
 * Default capability: init and destroy do nothing and process returns the bitmap unchanged, so
 * subclasses override only what they need and give name a key of their own.
 */
package com.brirolin.core.ability

import android.content.Context
import android.graphics.Bitmap

open class VideoCapability: IVideoCapability {

    open fun name(): String? {
        // 每一个对应一个KEY 用来单独校验
        return "video-capability"
    }

    override fun init(application: Context?) {
    }

    override fun destroy() {
    }

    override fun process(bitmap: Bitmap?): Bitmap? {
        return bitmap
    }
}
