// Stand-in for the media SDK's camera choice.
package com.brirolin.ai.iot.core.media.capture.video

enum class CameraId { FACING_BACK, FACING_FRONT }
