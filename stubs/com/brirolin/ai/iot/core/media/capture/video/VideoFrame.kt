// Stand-in for the media SDK's encoded video frame.
package com.brirolin.ai.iot.core.media.capture.video

class VideoFrame(val width: Int, val height: Int, val buffer: ByteArray, val keyFrame: Boolean, val timestampMs: Long = System.currentTimeMillis())
