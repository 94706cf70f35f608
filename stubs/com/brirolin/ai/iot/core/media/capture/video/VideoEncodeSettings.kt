// Stand-in for the media SDK's encoder settings bean.
package com.brirolin.ai.iot.core.media.capture.video

data class VideoEncodeSettings(val width: Int, val height: Int, val frameRate: Int, val bitrate: Int, val keyFrameIntervalSec: Int)
