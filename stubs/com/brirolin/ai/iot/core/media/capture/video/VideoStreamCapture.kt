// Stand-in for the media SDK's capture source contract.
package com.brirolin.ai.iot.core.media.capture.video

interface VideoStreamCapture {
    fun startCapture(videoCaptureConfigure: VideoCaptureConfigure)
    fun stopCapture()
    fun setVideoCaptureListener(listener: VideoCaptureListener?)
}
