// Stand-in for the media SDK's I420 step: the captured bytes are already I420, it marks the format.
package com.brirolin.ai.iot.core.media.capture.video.processor

import android.graphics.ImageFormat
import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

class I420Processor : ImageProcessor {
    override fun process(image: CapturedImage) = CapturedImage(image.width, image.height, ImageFormat.YUV_420_888, image.buffer)
}
