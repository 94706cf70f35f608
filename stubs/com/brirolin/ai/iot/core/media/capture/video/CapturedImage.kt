// Stand-in for the media SDK's captured image: size, android.graphics.ImageFormat and planar bytes.
package com.brirolin.ai.iot.core.media.capture.video

class CapturedImage(val width: Int, val height: Int, val format: Int, val buffer: ByteArray)
