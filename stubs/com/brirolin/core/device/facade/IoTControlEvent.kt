// Stand-in for the IoT SDK's control events handed to a customized IoT device.
package com.brirolin.core.device.facade

enum class IoTControlEvent { ON_LIVE_VIDEO_START, ON_LIVE_VIDEO_END, ON_LIVE_AUDIO_START, ON_LIVE_AUDIO_END, ON_AUDIO_CHAT_START, ON_AUDIO_CHAT_END }
