// Stand-in for the media SDK's capture callback.
package com.brirolin.ai.iot.core.media.capture.video

interface VideoCaptureListener {
    fun onCaptureStarted()
    fun onCaptureStopped()
    fun onCaptureError(code: Int, message: String)
    fun onImageCaptured(image: CapturedImage, rotation: Int)
}
