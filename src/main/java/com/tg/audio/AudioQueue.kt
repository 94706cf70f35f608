/*
 * Collects 16-bit samples across calls and hands back only whole 10 ms frames, keeping the
 * remainder buffered for the next call.
 */
package com.tg.audio

class AudioQueue(var sampleRate:Int=8000) {
    private val buffer = ArrayList<Short>()
    private var BUFFER_SIZE = 80
    fun destroy() {
        buffer.clear()
    }

    fun clear() {
        buffer.clear()
    }

    fun processBuffer(inputData:ShortArray):ShortArray? {
        if (inputData.isEmpty()) {
            return ShortArray(0)
        }
        buffer.addAll(inputData.toMutableList())
        return read()
    }

    fun read():ShortArray? {
        BUFFER_SIZE=sampleRate/100
        var getNumShorts=BUFFER_SIZE
        // Rounds down to whole frames: at 8000 Hz a frame is 80 shorts, so 250 buffered shorts
        // return 240 and keep 10.
        val availableShorts = buffer.size/BUFFER_SIZE*getNumShorts
        if (availableShorts>0) {
            val shortArray = buffer.take(availableShorts).toShortArray()
            buffer.subList(0, availableShorts).clear()
            return shortArray
        } else {
            return ShortArray(0)
        }
    }

}
