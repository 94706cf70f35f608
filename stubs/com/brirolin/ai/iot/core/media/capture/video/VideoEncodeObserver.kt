// Stand-in for the media SDK's encoder callback.
package com.brirolin.ai.iot.core.media.capture.video

interface VideoEncodeObserver {
    fun onFramePrepared(frame: VideoFrame)
    fun onEncodeError(code: Int, message: String)
}
