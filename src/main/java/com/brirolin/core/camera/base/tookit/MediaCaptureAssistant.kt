/*
 * Appends audio and video payloads to files under a root directory given to start. Each enqueue
 * method does nothing unless start has run and stop has not run since. Each one resolves its
 * target File lazily, creates it when missing, converts the payload if needed and hands it to
 * appendBytes, which appends to a regular file or writes a numbered jpg into a directory. Video
 * targets are kept per recorderName and cameraIndex pair, each with a key-frame flag, while each
 * audio target has one fixed name. start resets all of this state; stop turns capture off and
 * forgets the video targets.
 */
package com.brirolin.core.camera.base.tookit

import com.tg.appcommon.android.TGLog
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.HashMap

/**
 * 媒体数据采集, 将收发的音视频数据追加写入 [start] 指定目录下的文件
 * 音频持续入队, 包括: [enqueueSentAudio] 入队发送的音频数据;
 * [enqueueReceivedAudio] 入队经 IPC 数据接口接收的音频数据
 * 视频持续入队, 视频源分为：
 * [enqueueReceivedVideo]: 经 IPC 数据接口
 */
object MediaCaptureAssistant {

    private const val TAG = "MediaCaptureAssistant_"

    /**
     * 唯一数字, 用于命名文件, 方便排序
     */
    private var fileIndex = 0L

    /**
     * 文件路径
     */
    private var rootDir: File? = null

    /**
     * 是否启用采集
     */
    var enabled = false
        /**
         * Only start and stop change it. Together with rootDir it gates every enqueue method.
         */
        private set

    /**
     * Each audio target is resolved on its first enqueue after start and reset to null by start. A
     * later start with the same root therefore appends to the same fixed file names.
     */
    private var sentAudioFile: File? = null
    private var receivedAudioFile: File? = null
    private var receivedStreamAudioFile: File? = null
    private var playedAudioFile: File? = null

    /**
     * key: recorderName + "_" + cameraIndex
     */
    private val videoFiles = HashMap<String, File>()

    /**
     * key: recorderName + "_" + cameraIndex
     */
    private val meetKeyFrameMap = HashMap<String, Boolean>()

    /**
     * @param file,
     * file 目标文件, 追加写模式; 若为目录, 则写入目录下按序号命名的 jpg 文件
     * @param bs, mediaData, 写入数据
     */
    private fun appendBytes(file: File, bs: ByteArray) {
        // A regular file is opened in append mode and closed after each write. Anything else, a
        // directory or a path that does not exist, is treated as a directory and gets one new file
        // per call named by fileIndex, so successive frames land in 0.jpg, 1.jpg and so on. If
        // that directory is missing, the open throws. Failures are only logged, never rethrown.
        runCatching {
            // @formatter:off
            if (file.isFile) {
                FileOutputStream(file, true).use { it.write(bs) }
            } else {
                FileOutputStream(File(file, "${fileIndex++}.jpg"), true).use { it.write(bs) }
            }
            // @formatter:on
        }.onFailure {
            TGLog.i(TAG, "[enqueue] ERROR $it")
        }
    }

    /**
     * 播放的音频数据(PCM), 入队
     * @param pcmData, PCM 数据
     */
    fun enqueuePlayedAudio(pcmData: ShortArray) {
        if (enabled && rootDir != null) {
            kotlin.runCatching {
                if (playedAudioFile == null) {
                    playedAudioFile = File(rootDir!!, "received_audio_play.pcm")
                }

                if (playedAudioFile!!.exists().not()) {
                    TGLog.i(TAG, "[enqueuePlayedAudio] enqueue, but not exist.")
                    playedAudioFile?.createNewFile()
                    TGLog.i(TAG, "[enqueuePlayedAudio] enqueue, but not exist. fix: ${sentAudioFile?.exists()}")
                }

                if (!playedAudioFile!!.exists()) {
                    TGLog.i(TAG, "[enqueuePlayedAudio] enqueue, but file still not exist.")
                    // runCatching is inline, so this return leaves enqueuePlayedAudio and skips
                    // the write when the file could not be created.
                    return
                }

                playedAudioFile?.let { outputFile ->
                    val bs = ByteArray(pcmData.size * 2)

                    // Each 16-bit sample becomes two little-endian bytes: 160 samples give 320
                    // bytes, and a sample 0x0102 is stored as 02 01.
                    ByteBuffer.wrap(bs).order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer().put(pcmData)

                    appendBytes(outputFile, bs)
                }
            }.onFailure {
                TGLog.i(TAG, "[enqueuePlayedAudio] ERROR $it")
            }
        }
    }

    /**
     * 用于接收的音频数据(PCM), 入队
     * @param pcmData, PCM 数据
     */
    fun enqueueReceivedAudio(pcmData: ShortArray) {
        if (enabled && rootDir != null) {
            kotlin.runCatching {
                if (receivedAudioFile == null) {
                    receivedAudioFile = File(rootDir!!, "received_audio_origin.pcm")
                }

                if (receivedAudioFile!!.exists().not()) {
                    TGLog.i(TAG, "[enqueueReceivedAudio] enqueue, but not exist.")
                    receivedAudioFile?.createNewFile()
                    TGLog.i(TAG, "[enqueueReceivedAudio] enqueue, but not exist. fix: ${sentAudioFile?.exists()}")
                }

                if (!receivedAudioFile!!.exists()) {
                    TGLog.i(TAG, "[enqueueReceivedAudio] enqueue, but file still not exist.")
                    return
                }

                receivedAudioFile?.let { outputFile ->
                    if (!outputFile.exists()) {
                        TGLog.i(TAG, "[enqueueReceivedAudio] enqueue, but not exist.")
                        outputFile.createNewFile()
                        TGLog.i(TAG, "[enqueueReceivedAudio] enqueue, but not exist. fix: ${outputFile.exists()}")
                    }

                    // Uses the same little-endian conversion as enqueuePlayedAudio, into a buffer
                    // of pcmData.size * 2 bytes.
                    val bs = ByteArray(pcmData.size * 2)

                    ByteBuffer.wrap(bs)
                        .order(ByteOrder.LITTLE_ENDIAN)
                        .asShortBuffer()
                        .put(pcmData)

                    appendBytes(outputFile, bs)
                }
            }.onFailure {
                TGLog.i(TAG, "[enqueueReceivedAudio] ERROR $it")
            }
        }
    }

    /**
     * 用于接收的音频数据 (编码后, 原始流数据), 入队
     * @param data, 原始流数据
     */
    fun enqueueReceivedStreamAudio(data: ByteArray) {
        if (enabled && rootDir != null) {
            // The encoded bytes are appended unchanged, and unlike the other methods, failures
            // here are dropped without a log line.
            kotlin.runCatching {
                if (receivedStreamAudioFile == null) {
                    receivedStreamAudioFile = File(rootDir!!, "received_audio_origin.g711a")
                }

                if (receivedStreamAudioFile!!.exists().not()) {
                    TGLog.i(TAG, "[enqueueReceivedStreamAudio] enqueue, but not exist.")
                    receivedStreamAudioFile?.createNewFile()
                    TGLog.i(
                        TAG,
                        "[enqueueReceivedStreamAudio] enqueue, but not exist. fix: ${sentAudioFile?.exists()}"
                    )
                }

                if (!receivedStreamAudioFile!!.exists()) {
                    TGLog.i(TAG, "[enqueueReceivedStreamAudio] enqueue, but file still not exist.")
                    return
                }

                receivedStreamAudioFile?.let { outputFile ->
                    if (!outputFile.exists()) {
                        TGLog.i(TAG, "[enqueueReceivedStreamAudio] enqueue, but not exist.")
                        outputFile.createNewFile()
                        TGLog.i(
                            TAG,
                            "[enqueueReceivedStreamAudio] enqueue, but not exist. fix: ${outputFile.exists()}"
                        )
                    }

                    appendBytes(outputFile, data)
                }
            }.onFailure {}
        }
    }

    /**
     * 接收的视频数据, 入队
     * @param codec, 视频流类型, 78、80 或 79
     * @param keyFrame, 是否关键帧
     * @param data, 源数据
     * @param cameraIndex, 摄像头索引
     * @param recorderName, 录制者名称, 与 cameraIndex 组成文件键
     */
    fun enqueueReceivedVideo(
        codec: Int,
        keyFrame: Boolean,
        data: ByteArray,
        cameraIndex: Int = 0,
            recorderName: String = "default"
    ) {
        if (enabled && rootDir != null) {
            kotlin.runCatching {
                // The key also names the file. recorderName "default" with cameraIndex 0 gives
                // "default_0", and one target is kept per key until start or stop clears
                // videoFiles.
                var key = "${recorderName}_$cameraIndex"
                if (!videoFiles.containsKey(key)) {
                    // codec is compared on its low 16 bits through toShort, so both 78 and 65614
                    // (0x1004E) select .h264, and any unlisted value gets .unknown.
                    val fileEx = when {
                        codec.toShort() == 78.toShort() -> ".h264"
                        codec.toShort() == 80.toShort() -> ".h265"
                        codec.toShort() == 79.toShort() -> ".mjpeg"
                        else -> ".unknown"
                    }

                    // The name uses the time of day to the second plus recorderName and
                    // cameraIndex.
                    val fileName = LocalDateTime.now()
                        .format(DateTimeFormatter.ofPattern("HH_mm_ss"))

                    // With the default key at 14:03:09 the name is
                    // received_video_14_03_09_default_0.h264. For .mjpeg a directory is created
                    // instead of a file, so appendBytes writes numbered jpg files into it.
                    videoFiles[key] = File(rootDir!!, "received_video_${fileName}_${key}${fileEx}")
                        .also {
                            if (!it.exists()) {
                                TGLog.i(TAG, "[enqueueReceivedVideo] enqueue, but not exist.")
                                if (it.name.endsWith(".mjpeg")) it.mkdirs() else it.createNewFile()
                                TGLog.i(TAG, "[enqueueReceivedVideo] enqueue, but not exist. fix: ${sentAudioFile?.exists()}")
                            }

                            if (!it.exists()) {
                                TGLog.i(TAG, "[enqueueReceivedVideo] enqueue, but file still not exist.")
                                // This return leaves the whole method before the assignment
                                // completes, so the key is not stored and the next frame retries
                                // under a new time-based name.
                                return
                            }

                            // The path exists at this point, so mkdirs or createNewFile returns
                            // false and only feeds the log line.
                            if (it.name.endsWith(".mjpeg")) {
                                TGLog.i(TAG, "[enqueueReceivedVideo] craete dir ret = ${it.mkdirs()}, ${it.absolutePath}")
                            } else {
                                TGLog.i(TAG, "[enqueueReceivedVideo] craete file ret = ${it.createNewFile()}, ${it.absolutePath}")
                            }
                        }
                }

                if (videoFiles.containsKey(key)) {
                    // For codecs 78 and 80 nothing is written until the first key frame for this
                    // key. After that the flag stays set until start or stop clears
                    // meetKeyFrameMap, so later non-key frames are written too. Codec 79 sets the
                    // flag on any frame. A key whose flag was never set, as with an unlisted
                    // codec, gets no data.
                    var ensureKeyFrameFlag = meetKeyFrameMap[key] ?: false

                    if (!ensureKeyFrameFlag &&
                        keyFrame &&
                        (codec.toShort() == 78.toShort() ||
                                codec.toShort() == 80.toShort())
                    ) {
                        ensureKeyFrameFlag = true
                        meetKeyFrameMap[key] = ensureKeyFrameFlag
                    }

                    if (codec.toShort() == 79.toShort()) {
                        ensureKeyFrameFlag = true
                        meetKeyFrameMap[key] = ensureKeyFrameFlag
                    }
                    videoFiles[key]
                        ?.takeIf {
                            ensureKeyFrameFlag
                        }
                        ?.let { outputVideo ->
                            if (outputVideo.exists().not()) {
                                TGLog.i(TAG, "[enqueueReceivedVideo] enqueue, but not exist.")
                                if (codec.toShort() == 79.toShort()) {
                                    outputVideo.mkdirs()
                                } else {
                                    outputVideo.createNewFile()
                                }
                                TGLog.i(TAG, "[enqueueReceivedVideo] enqueue, but not exist. fix: ${outputVideo.exists()}")
                            } else {
                                // Above 20 * 1024 * 1024 = 20,971,520 bytes the file is deleted
                                // and recreated empty before this frame is appended. The key-frame
                                // flag is not reset, so writing carries on with whatever frame
                                // comes next.
                                if (outputVideo.length() > 20 * 1024 * 1024) {
                                    val delRet = outputVideo.delete()
                                    outputVideo.createNewFile()
                                    TGLog.i(TAG, "[enqueueReceivedVideo] file exceeded size, delete ret = $delRet, ${outputVideo.absolutePath}")
                                }
                            }

                            appendBytes(outputVideo, data)
                        }
                }
            }.onFailure {
                TGLog.d(TAG, "[enqueueReceivedVideo] ERROR $it")
            }
        }
    }

    /**
     * 用于发送的音频数据, 入队
     * @param pcmData, 源数据
     */
    fun enqueueSentAudio(pcmData: ByteArray) {
        // Sent audio arrives as bytes and is appended as given, with no sample conversion.
        if (enabled && rootDir != null) {
            kotlin.runCatching {
                if (sentAudioFile == null) {
                    sentAudioFile = File(rootDir!!, "sent_audio.pcm")
                }

                if (sentAudioFile!!.exists().not()) {
                    TGLog.i(TAG, "[enqueueSentAudio] enqueue, but not exist.")
                    sentAudioFile?.createNewFile()
                    TGLog.i(TAG, "[enqueueSentAudio] enqueue, but not exist. fix: ${sentAudioFile?.exists()}")
                }

                if (!sentAudioFile!!.exists()) {
                    TGLog.i(TAG, "[enqueueSentAudio] enqueue, but file still not exist.")
                    return
                }

                sentAudioFile?.let { outputFile ->
                    appendBytes(outputFile, pcmData)
                }
            }.onFailure {
                TGLog.i(TAG, "[enqueueSentAudio] ERROR $it")
            }
        }
    }

    /**
     * @param root, 采集文件的根目录
     */
    fun start(root: File) {
        // rootDir is only stored, not created; if it does not exist, file creation in the enqueue
        // methods throws and is caught. Clearing the references, both maps and fileIndex gives the
        // next video frames fresh names and restarts jpg numbering at 0.jpg.
        TGLog.i(TAG, "[start] start media capture at ${root.absolutePath}")
        this.enabled = true
        this.rootDir = root
        sentAudioFile = null
        receivedAudioFile = null
        receivedStreamAudioFile = null
        playedAudioFile = null
        videoFiles.clear()
        meetKeyFrameMap.clear()
        fileIndex = 0L
    }

    /**
     * 停止采集
     */
    fun stop() {
        // Turning enabled off stops every enqueue method. Audio references, rootDir and fileIndex
        // stay until the next start resets them.
        TGLog.i(TAG, "[stop] stop media capture")
        this.enabled = false
        videoFiles.clear()
        meetKeyFrameMap.clear()
    }
}
