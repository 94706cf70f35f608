// Stand-in for the IoT SDK's customized-device hook that a device facade may carry.
package com.brirolin.core.device.facade

import androidx.core.util.Consumer
import com.brirolin.core.media.source.MediaFrame

interface CustomizedIoTDevice {
    fun onControlEvent(event: IoTControlEvent)
    fun onChatAudioCaptured(data: ByteArray)
    fun setOnVideoFrameListener(listener: Consumer<MediaFrame>?)
    fun setOnAudioFrameListener(listener: Consumer<MediaFrame>?)
}
