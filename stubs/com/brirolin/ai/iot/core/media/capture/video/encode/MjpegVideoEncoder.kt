// Stand-in for the media SDK's MJPEG encoder: each I420 image becomes one JPEG key frame.
package com.brirolin.ai.iot.core.media.capture.video.encode

import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeObserver
import com.brirolin.ai.iot.core.media.capture.video.VideoEncodeSettings
import com.brirolin.ai.iot.core.media.capture.video.VideoFrame
import com.brirolin.ai.iot.core.media.capture.video.VideoStreamEncoder
import java.io.ByteArrayOutputStream

class MjpegVideoEncoder : VideoStreamEncoder {
    private var observer: VideoEncodeObserver? = null
    private var settings: VideoEncodeSettings? = null

    override fun codecType() = CodecType.MJPEG
    override fun setVideoEncodeObserver(observer: VideoEncodeObserver?) { this.observer = observer }
    override fun startEncode(settings: VideoEncodeSettings) { this.settings = settings }
    override fun stopEncode() { settings = null }

    override fun enqueue(buffer: ByteArray) {
        val s = settings ?: return
        val w = s.width
        val h = s.height
        val nv21 = ByteArray(buffer.size)
        System.arraycopy(buffer, 0, nv21, 0, w * h)
        val q = w * h / 4
        for (i in 0 until q) {
            nv21[w * h + 2 * i] = buffer[w * h + q + i]
            nv21[w * h + 2 * i + 1] = buffer[w * h + i]
        }
        val out = ByteArrayOutputStream()
        YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(Rect(0, 0, w, h), 80, out)
        observer?.onFramePrepared(VideoFrame(w, h, out.toByteArray(), true))
    }
}
