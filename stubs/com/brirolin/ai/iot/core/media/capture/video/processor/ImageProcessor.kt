// Stand-in for the media SDK's image processing step on I420 images.
package com.brirolin.ai.iot.core.media.capture.video.processor

import com.brirolin.ai.iot.core.media.capture.video.CapturedImage

interface ImageProcessor {
    fun process(image: CapturedImage): CapturedImage
}
