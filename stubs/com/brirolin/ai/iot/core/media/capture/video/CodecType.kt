// Stand-in for the media SDK's codec set.
package com.brirolin.ai.iot.core.media.capture.video

enum class CodecType { AVC, MJPEG, G711A, AAC, PCM }
