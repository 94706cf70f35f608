// Stand-in for the media SDK's hardware AVC encoder: no hardware encoder is available here.
package com.brirolin.ai.iot.core.media.capture.video.encode

import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder

open class HardwareAvcVideoEncoder : VideoStreamEncoder {
    private var observer: VideoEncodeObserver? = null

    override fun codecType() = CodecType.AVC
    override fun setVideoEncodeObserver(observer: VideoEncodeObserver?) { this.observer = observer }
    override fun startEncode(settings: VideoEncodeSettings) { observer?.onEncodeError(-1, "AVC encoder not available") }
    override fun enqueue(buffer: ByteArray) {}
    override fun stopEncode() {}
}
