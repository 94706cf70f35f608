package com.brirolin.core.media.source

import com.tg.data.http.entity.AVFrames

data class MediaFrame(
    val data: AVFrames
) {
    /**
     * Each call returns a new marker frame, so compare the flag rather than the instance.
     */
    companion object {
        // Frame responsible for marking the completion of playback
        fun End(): MediaFrame {
            return MediaFrame(AVFrames().apply {
                setEnd(true)
            })
        }

        // Frame responsible for Speed change
        fun Speed(): MediaFrame {
            return MediaFrame(AVFrames().apply {
                setSpeed(true)
            })
        }
    }
}
