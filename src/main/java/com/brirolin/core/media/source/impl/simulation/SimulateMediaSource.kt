/*
 * Feeds a MediaSource with simulated data. Every 40 ms a background loop emits, while
 * produceEnabled is set, a video frame built from the fixed bitmap and an audio frame holding the
 * next 320 bytes of the file at path, which is 8000 bytes per second. start() launches the loop.
 * It ends when stop() clears running or when the audio file runs out.
 */
package com.brirolin.core.media.source.impl.simulation

import android.graphics.Bitmap
import android.util.Log
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.tg.data.http.entity.AVFrames
import java.io.ByteArrayOutputStream
import java.io.RandomAccessFile

class SimulateMediaSource(
    private val path: String,
    private val bitmap: Bitmap,
) : MediaSource() {

    /**
     * Grows by 40 on each tick and is not reset by start or stop, so timestamps keep increasing
     * across restarts.
     */
    private var currentTimestamp: Long = 0

    private var thread: Thread? = null
    private var runnable: Runnable? = null

    private var bitmapBytes: ByteArray? = null

    /**
     * Byte offset of the next audio chunk. The value -1 marks end of data or a read failure and
     * ends the playback loop.
     */
    private var readOffset = 0L
    @Volatile
    private var running = false
    private val chunkSize = 320
    private val timestampStep = 40

    /**
     * Opens the file on every call and sends only whole chunks. With a 1000-byte file, offsets 0,
     * 320 and 640 produce frames. At 960, 960 + 320 exceeds the length, readSize stays -1 and the
     * trailing 40 bytes are never sent.
     */
    private fun readAudioFrame(timestamp: Long): MediaFrame? {
        try {
            val rf = RandomAccessFile(this.path, "r")
            val pCMBuffer = ByteArray(chunkSize)

            var readSize = -1
            try {
                if (readOffset + pCMBuffer.size <= rf.length()) {
                    rf.seek(readOffset)
                    readSize = rf.read(pCMBuffer, 0, pCMBuffer.size)
                }
            } finally {
                rf.close()
            }

            if (readSize != -1) {
                this.readOffset += pCMBuffer.size
                val frames = AVFrames(
                    2, pCMBuffer, timestamp
                )
                frames.mediaCodec = 0x8a
                return MediaFrame(frames)
            } else {
                readOffset = -1
            }
        } catch (ignore: Throwable) {
            readOffset = -1
        }
        return null
    }

    private fun createImageFrame(timestamp: Long): MediaFrame {
        // The bitmap is PNG-encoded once, and the same byte array is reused for every video frame.
        if (bitmapBytes == null) {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            bitmapBytes = stream.toByteArray()
        }

        val frames = AVFrames(
            1, bitmapBytes!!, timestamp
        )
        frames.mediaCodec = 79
        return MediaFrame(frames)
    }

    fun start() {
        if (running) return
        // Waits for a loop left over from stop() to exit, so two threads never advance readOffset
        // together.
        thread?.join()
        running = true
        readOffset = 0
        thread = Thread(PlaybackRunnable()).also { it.start() }
    }

    fun stop() {
        // Returns without joining. The loop sees the change only after finishing its current sleep
        // and dispatch.
        running = false
        readOffset = 0
    }

    inner class PlaybackRunnable : Runnable {
        override fun run() {
            // 启动拉流线程
            while (running && readOffset != -1L) {
                // 1. 控制码率
                Thread.sleep(timestampStep.toLong())

                currentTimestamp += timestampStep

                // 2. 分发数据
                if (produceEnabled) {
                    val frame = createImageFrame(currentTimestamp)
                    Log.i("asdasdasfdxx", "======run: ${frame.data.timestamp} ${frame.data.data.size}")
                    notifyVideoFrame(frame) // 视频
                }

                if (produceEnabled) {
                    readAudioFrame(currentTimestamp)?.let {
                        Log.i("asdasdasfdxx", "run: ${it.data.timestamp} ${it.data.data.size}")
                        notifyAudioFrame(it)
                    }
                }
            }
        }
    }


}
