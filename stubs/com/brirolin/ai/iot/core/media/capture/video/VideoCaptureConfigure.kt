// Stand-in for the media SDK's capture settings bean.
package com.brirolin.ai.iot.core.media.capture.video

data class VideoCaptureConfigure(
    var cameraId: CameraId = CameraId.FACING_BACK,
    var width: Int = 640,
    var height: Int = 480,
    var frameRate: Int = 15,
    var bitrate: Int = 300 * 1000,
    var keyFrameIntervalSec: Int = 2
)
