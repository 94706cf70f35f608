// Stand-in for the media SDK's rotation step: turns an I420 image clockwise by 0, 90, 180 or 270 degrees.
package com.brirolin.ai.iot.core.media.capture.video.processor

import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

class RotationProcessor(private val rotation: Int) : ImageProcessor {
    override fun process(image: CapturedImage): CapturedImage {
        val deg = ((rotation % 360) + 360) % 360
        if (deg == 0) return image
        val w = image.width
        val h = image.height
        val nw = if (deg == 180) w else h
        val nh = if (deg == 180) h else w
        val out = ByteArray(image.buffer.size)
        var src = 0
        var dst = 0
        for (plane in 0 until 3) {
            val pw = if (plane == 0) w else w / 2
            val ph = if (plane == 0) h else h / 2
            val npw = if (deg == 180) pw else ph
            for (y in 0 until ph) for (x in 0 until pw) {
                val (nx, ny) = when (deg) {
                    90 -> Pair(ph - 1 - y, x)
                    180 -> Pair(pw - 1 - x, ph - 1 - y)
                    else -> Pair(y, pw - 1 - x)
                }
                out[dst + ny * npw + nx] = image.buffer[src + y * pw + x]
            }
            src += pw * ph
            dst += pw * ph
        }
        return CapturedImage(nw, nh, image.format, out)
    }
}
