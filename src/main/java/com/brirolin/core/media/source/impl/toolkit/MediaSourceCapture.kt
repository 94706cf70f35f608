/*
 * Records frames to external storage between start() and finish(). While recording, enqueue tracks
 * the first and last timestamps and stores data by codec. 0x8a frames are decoded with
 * G711aDecoder to PCM and appended to one file. 0x4f frames become separate .jpg files in a
 * directory, and other codecs are appended raw. finish stops recording and renames the output with
 * the duration and a codec suffix.
 */
package com.brirolin.core.media.source.impl.toolkit

import android.content.Context
import android.os.Environment
import com.brirolin.core.media.source.MediaFrame
import com.tg.appcommon.android.TGLog
import com.tg.data.media.G711Code
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.text.SimpleDateFormat
import java.util.Date

class MediaSourceCapture(
    private val context: Context,
    private val deviceId: String
) {
    companion object {
        private const val TAG = "MediaSourceDataWriter_"
    }

    private var recording = false
    private var startTimestamp: Long = 0
    private var lastTimestamp: Long = 0
    private var localFile: File? = null
    private var mediaCodec: Int = 0

    private var fileBaseName = ""

    fun enqueue(mediaFrame: MediaFrame) {
        if (!recording) {
            return
        }

        // Zero means unset, so if the first frame's timestamp is 0, the following frame's
        // timestamp becomes the start.
        if (startTimestamp == 0L) {
            startTimestamp = mediaFrame.data.timestamp
        }

        lastTimestamp = mediaFrame.data.timestamp

        try {
            // Overwritten by every frame, so finish() picks the suffix from the last codec only.
            mediaCodec = mediaFrame.data.mediaCodec
            when (mediaCodec.toShort()) {
                0x8a.toShort() -> {
                    val pcmG711 = mediaFrame.data.data
                    // Produces one 16-bit sample per G711a byte, written little-endian, so a
                    // 320-byte frame becomes 640 bytes appended to the file.
                    val pcmByteArray = ShortArray(pcmG711.size)
                    G711Code.G711aDecoder(pcmByteArray, pcmG711, pcmG711.size)


                    val pcmBytes = ByteArray(pcmByteArray.size * 2)
                    val byteBuffer = ByteBuffer.wrap(pcmBytes).order(ByteOrder.LITTLE_ENDIAN)
                    byteBuffer.asShortBuffer().put(pcmByteArray)


                    FileOutputStream(localFile, true).use {
                        it.write(pcmBytes)
                    }
                }

                0x4f.toShort() -> {
                    // Image frames go into a directory at the base path, created when it is
                    // missing.
                    if (localFile == null || !localFile!!.exists()) {
                        localFile?.mkdir()
                    }

                    // Each file is named by timestamp and opened without append, so frames sharing
                    // a timestamp overwrite each other.
                    FileOutputStream(File(localFile, "${lastTimestamp}.jpg"), false).use {
                        it.write(mediaFrame.data?.data)
                    }
                }

                else -> {
                    FileOutputStream(localFile, true).use {
                        it.write(mediaFrame.data?.data)
                    }
                }
            }
        } catch (ignore: Throwable) {
            ignore.printStackTrace()
            TGLog.i(TAG, "write: ERROR $ignore")
        }
    }

    fun finish(): File? {
        recording = false
        TGLog.i(TAG, "finish: ......")
        TGLog.i(TAG, "finish: codec = 0x${mediaCodec.toString(16)}")

        // Timestamps are divided as milliseconds and truncated, so a first timestamp of 40 and a
        // last of 9999 give 9 s.
        val duration = (lastTimestamp - startTimestamp) / 1000

        startTimestamp = 0
        lastTimestamp = 0

        var newFileBaseName = fileBaseName
        var codecStr = ""
        // If nothing was written, the name stays the bare base name. Image directories get a
        // _MJPEG tail instead of an extension, as in base_12s_MJPEG versus base_12s.pcm.
        if (localFile != null && localFile!!.exists()) {
            when (mediaCodec.toShort()) {
                78.toShort(),
                80.toShort(),
                    -> {
                    codecStr = "h264"
                    newFileBaseName = "${this.fileBaseName}_${duration}s.$codecStr"
                }

                79.toShort(),
                    -> {
                    codecStr = "MJPEG"
                    newFileBaseName = "${this.fileBaseName}_${duration}s_${codecStr}"
                }

                138.toShort(),
                    -> {
                    codecStr = "pcm"
                    newFileBaseName = "${this.fileBaseName}_${duration}s.$codecStr"
                }

                else -> {
                    newFileBaseName = "${this.fileBaseName}_${duration}s.data"
                }
            }
        }

        // The renameTo result is not checked, so the returned File has the intended name even when
        // no rename happened.
        val dstFile = File(localFile?.parentFile, newFileBaseName)
        localFile?.renameTo(dstFile)

        TGLog.i(TAG, "finish: localFile = $dstFile")
        return dstFile
    }


    fun start() {
        recording = true

        // The base name is deviceId plus local time to the second, and a leftover file with
        // exactly that name is deleted.
        val format = SimpleDateFormat("yyyyMMddHHmmss")
        val date = Date()
        val timestamp = format.format(date)

        fileBaseName = "${deviceId}_${timestamp}"

        val path = Environment.getExternalStorageDirectory().path
        localFile = File(path, fileBaseName)
        TGLog.i(TAG, "start: ...")
        TGLog.i(TAG, "start: localFile = $localFile")
        if (localFile != null && localFile!!.exists()) {
            TGLog.i(TAG, "start: remove existing file")
            localFile!!.delete()
        }
    }
}
