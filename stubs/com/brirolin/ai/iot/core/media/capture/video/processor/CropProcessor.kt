// Stand-in for the media SDK's crop step: centre-crops an I420 image to the aspect ratio of the target size.
package com.brirolin.ai.iot.core.media.capture.video.processor

import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

class CropProcessor(private val targetWidth: Int, private val targetHeight: Int) : ImageProcessor {
    override fun process(image: CapturedImage): CapturedImage {
        if (targetWidth <= 0 || targetHeight <= 0) return image
        var cw = image.width
        var ch = image.width * targetHeight / targetWidth
        if (ch > image.height) { ch = image.height; cw = image.height * targetWidth / targetHeight }
        cw = cw and 1.inv(); ch = ch and 1.inv()
        if (cw == image.width && ch == image.height) return image
        val left = ((image.width - cw) / 2) and 1.inv()
        val top = ((image.height - ch) / 2) and 1.inv()
        val out = ByteArray(cw * ch * 3 / 2)
        var src = 0
        var dst = 0
        for (plane in 0 until 3) {
            val s = if (plane == 0) 1 else 2
            val pw = image.width / s
            for (y in 0 until ch / s) {
                System.arraycopy(image.buffer, src + (top / s + y) * pw + left / s, out, dst + y * (cw / s), cw / s)
            }
            src += pw * (image.height / s)
            dst += (cw / s) * (ch / s)
        }
        return CapturedImage(cw, ch, image.format, out)
    }
}
