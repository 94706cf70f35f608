// Stand-in for the media SDK's software AVC encoder (a native codec): not available here.
package com.brirolin.ai.iot.core.media.capture.video.encode

class SoftwareAvcVideoEncoder : HardwareAvcVideoEncoder()
