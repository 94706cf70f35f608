// Stand-in for the media SDK's encoder contract.
package com.brirolin.ai.iot.core.media.capture.video

interface VideoStreamEncoder {
    fun codecType(): CodecType
    fun setVideoEncodeObserver(observer: VideoEncodeObserver?)
    fun startEncode(settings: VideoEncodeSettings)
    fun enqueue(buffer: ByteArray)
    fun stopEncode()
}
