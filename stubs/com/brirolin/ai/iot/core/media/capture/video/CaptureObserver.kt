// Stand-in for the media SDK's capture-and-encode callback.
package com.brirolin.ai.iot.core.media.capture.video

interface CaptureObserver {
    fun onError(code: Int, message: String)
    fun onInitialFramePrepared(size: Pair<Int, Int>)
    fun onPrepared(frame: VideoFrame)
}
