// Stand-in for the IoT SDK's audio output modes.
package com.brirolin.core.media.render

enum class AudioMode { MODE_NORMAL, MODE_IN_COMMUNICATION }
