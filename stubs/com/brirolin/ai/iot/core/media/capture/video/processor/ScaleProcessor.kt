// Stand-in for the media SDK's scale step: nearest-neighbour scaling of an I420 image.
package com.brirolin.ai.iot.core.media.capture.video.processor

import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

class ScaleProcessor(private val targetWidth: Int, private val targetHeight: Int) : ImageProcessor {
    override fun process(image: CapturedImage): CapturedImage {
        if (targetWidth <= 0 || targetHeight <= 0 || (targetWidth == image.width && targetHeight == image.height)) return image
        val out = ByteArray(targetWidth * targetHeight * 3 / 2)
        var src = 0
        var dst = 0
        for (plane in 0 until 3) {
            val s = if (plane == 0) 1 else 2
            val sw = image.width / s
            val sh = image.height / s
            val tw = targetWidth / s
            val th = targetHeight / s
            for (y in 0 until th) for (x in 0 until tw) {
                out[dst + y * tw + x] = image.buffer[src + (y * sh / th) * sw + x * sw / tw]
            }
            src += sw * sh
            dst += tw * th
        }
        return CapturedImage(targetWidth, targetHeight, image.format, out)
    }
}
