// Stand-in for the media SDK's image helper: copies a YUV_420_888 image into I420 bytes.
package com.brirolin.ai.iot.core.media.capture.video.utils

import android.media.Image

object ImageUtil {
    /** type 0 gives I420 (Y, U, V planes); any other type gives NV21 (Y, then V/U interleaved). */
    @JvmStatic
    fun getBytesFromImageAsType(image: Image, type: Int): ByteArray {
        val w = image.width
        val h = image.height
        val out = ByteArray(w * h * 3 / 2)
        val planes = image.planes
        var pos = 0
        for (p in 0 until 3) {
            val pw = if (p == 0) w else w / 2
            val ph = if (p == 0) h else h / 2
            val buf = planes[p].buffer
            val rowStride = planes[p].rowStride
            val pixStride = planes[p].pixelStride
            for (r in 0 until ph) for (c in 0 until pw) {
                val v = buf.get(r * rowStride + c * pixStride)
                if (p == 0 || type == 0) out[pos++] = v
                else out[w * h + (r * pw + c) * 2 + (if (p == 2) 0 else 1)] = v
            }
        }
        return out
    }
}
