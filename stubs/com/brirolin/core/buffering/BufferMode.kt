// Stand-in for the IoT SDK's video buffering modes.
package com.brirolin.core.buffering

enum class BufferMode { OFF, FIXED, AUTO }
