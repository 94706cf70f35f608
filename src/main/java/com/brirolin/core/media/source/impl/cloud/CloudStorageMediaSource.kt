/*
 * Plays cloud-stored recordings by downloading segment files through ObjectStorageService, feeding
 * the bytes to a CloudDecodeThread, and pushing the decoded audio and video out as MediaFrame
 * objects. A seek either computes a time aligned to 5-second segments minus the reserved seconds,
 * or, for a "timelapse" data source with an explicit file list, builds an ordered queue of paths
 * that each receive a counting taskId. Times or taskIds are posted on the main thread into
 * timeQueue, the DownloadLoop thread takes them and starts downloads, and the storage observer
 * callbacks hand data to the decoder and call seekNext to move on. setDataSource must be called
 * before seek, and the decryption key must have arrived before the decode thread can start. In
 * timelapse files mode, video is gated per channel until a key frame at or after the seek time,
 * and audio waits until any video gate is open.
 */
package com.brirolin.core.media.source.impl.cloud

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.util.Consumer
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.DateUtil
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.camera.base.tookit.ConsoleEvents
import com.brirolin.core.camera.base.tookit.MediaCaptureAssistant
import com.brirolin.core.data.structure.Resp
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.device.manage.DeviceInfoQuery
import com.brirolin.core.device.manage.DeviceTimezone
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.cloud.storage.ObjectStorageService
import com.brirolin.iot.core.cloud.storage.Observer
import com.brirolin.iot.core.data.statistics.Statistics
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.CloudDecodeThread
import com.tg.data.media.OnCloudDecodeEmptyListener
import com.tg.data.media.OnCloudDecodeListener
import java.util.Calendar
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue

/**
 * 云存储回放 Streaming Source
 */
class CloudStorageMediaSource(private val context: Context, _deviceId: String) : MediaSource() {

    /**
     * Set only after startDecodeThread has launched a worker and cleared in stopDecodeThread, so a
     * second restart cannot spawn a duplicate decoder.
     */
    private var decodeRunning = false // 是否在运行中
    private var downloadThread: Thread? = null
    private var downloadLoop: DownloadLoop? = null // 取云存储文件线程
    private var downloadPending = false // 下载 OK, 数据待解析中
    private var dataSource: DataSource? = null
    /** timelapse 多文件模式：当前下载任务对应的 taskId */
    private var taskId: Long = 0L
    /** timelapse 多文件模式：taskId -> 文件名 映射（用于内部索引与日志） */
    private val taskFiles = ConcurrentHashMap<Long, String>()
    /** timelapse 多文件模式：待逐个发起 OSS 下载的文件列表（文件名全路径）。 */
    private var pendingFiles: MutableList<String>? = null

    /**
     * All seek posts go through this one handler so seekInternal can drop earlier,
     * still-unprocessed posts with removeCallbacksAndMessages.
     */
    private val seekHandler = Handler(Looper.getMainLooper()) // seek 投递
    private val callbackHandler = Handler(Looper.getMainLooper()) // observer 回调回到主线程
    private val emptyHandler = Handler(Looper.getMainLooper()) // empty 回调后延迟发送结束帧
    /**
     * DownloadLoop blocks on take() here; stop clears it so times queued before a stop or new seek
     * are never downloaded.
     */
    private val timeQueue = LinkedBlockingQueue<Long>() // 定位时间队列, 一个个顺序下载, 中间有 wait，储备 seek 的值
    /**
     * Filled asynchronously by onDecryptKeyResponse; while it is empty, startDecodeThread reports
     * an error and does not start a decoder.
     */
    private var decryptKey = "" // 解密钥匙
    /**
     * Set true by onConfiguredSuccess, overwritten by DownloadLoop with the result of each
     * enqueue, and cleared by stop; seekNext and onDownloadFailure do nothing while it is false.
     */
    private var ossReady = false // oss ready
    private var stopped = false // 线程停止
    private var paused = false // 是否暂停
    /**
     * -1 means no stored seek; seekInternal fills it while paused and resume replays it when it is
     * positive.
     */
    private var pausedSeekTime: Long = -1L // 暂停时记录的 seek 时间

    /**
     * -1 switches trimming off, because isSeekTrimActive requires a value above zero; seek sets it
     * and stop resets it.
     */
    private var requestedSeekTime: Long = -1L // seek 请求时间，用于快速跳转模式下的 I 帧开窗判定
    private var seekTrimWindowMs: Long = 1_000L // 快速跳转模式下 I 帧开窗窗口时长
    /**
     * Keyed by AVFrames.subType, so each video channel opens its own gate; cleared on every seek
     * and stop so gates never carry over.
     */
    private val channelTrimStates = ConcurrentHashMap<Int, SeekTrimChannelState>() // 每个 subType 独立维护开窗状态
    private var observer: ObtainStatusObserver? = null
    private var storageService: ObjectStorageService? = null

    /**
     * Replaced by onTimezoneResponse when the device reports one; used for log formatting, for
     * parseFileSpan, and copied into storageService before each enqueue.
     */
    var timeZone = TimeZone.getDefault() // 时区 eg. GMT+09:00
    /**
     * Seconds stepped back before the seek point; seek replaces 0 with the default only on the
     * segment path, while files mode and isWithinDataSource use the value as given.
     */
    private var seekReservedSecond: Int = DEFAULT_SEEK_RESERVED_SECOND
    /**
     * Hex of this instance's hashCode, passed to MediaCaptureAssistant with each dispatched video
     * frame.
     */
    private var recorderName = Integer.toHexString(hashCode())

    /** 连续未找到文件的最大次数阈值，达到后才回调 onError。 */
    var fileNotFoundThreshold: Int = DEFAULT_FILE_NOT_FOUND_THRESHOLD
    /**
     * Collects "code:time" entries between statistics reports and is emptied each time one is
     * sent.
     */
    private val notFoundRecords = LinkedList<String>()
    private var lastNotFoundStatTime: Long = 0L
    private var consecutiveNotFoundCount: Int = 0 // 连续未找到文件计数器
    private var continuousSuccessCount: Int = 0 // 连续成功下载计数器，用于延迟 seekNext
    /**
     * Holds the delayed seekNext posts from onDownloadSuccess; stop removes them so no download
     * starts after stopping.
     */
    private val delayHandler = Handler(Looper.getMainLooper()) // 延迟处理器
    private var decodeThread: CloudDecodeThread? = null
    private var decodeWorker: Thread? = null
    /** 当前下载任务的时间点（文件模式下为 taskId）。 */
    private var currentDownloadTime: Long = 0L

    /**
     * Both lookups run asynchronously; their results land in onDecryptKeyResponse and
     * onTimezoneResponse and may arrive after a seek has already been issued.
     */
    init {
        this.deviceId = _deviceId
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][init] ")
        DeviceInfoQuery.requireVideoDecryptionKey(deviceId) { resp: Resp<*> -> onDecryptKeyResponse(resp) }
        DeviceInfoQuery.requireTimezone(deviceId) { resp: Resp<*> -> onTimezoneResponse(resp) }
    }

    /**
     * Receives events from ObjectStorageService; the download callbacks compare their time against
     * currentDownloadTime so results for a task the loop has already moved past are dropped.
     */
    private val ossObserver = object : Observer {
        override fun onConfiguredFailure(code: Int, message: String) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onConfiguredFailure] ${code}, $message")
            // Unlike the download callbacks this is not posted through callbackHandler, and it
            // reports time -1.
            getObtainStatusObserver()?.onError(-1L, code, message)
        }

        override fun onConfiguredSuccess() {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onConfiguredSuccess] ")
            // A freshly configured service starts with a clean not-found streak.
            consecutiveNotFoundCount = 0 // 重置连续未找到计数
            ossReady = true
        }


        override fun onDownloadFailure(code: Int, message: String, time: Long) {
            // Failures arriving before configuration completes are ignored and do not advance
            // playback.
            if (!ossReady) {
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] not init.")
                return
            }

            // In files mode `time` is a taskId, otherwise epoch milliseconds; in both cases only
            // the task DownloadLoop took last is accepted, so failures from a superseded seek
            // never call seekNext.
            if (pendingFiles != null) {
                if (time != currentDownloadTime) {
                    TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] NOTICE: NOT-THE-SAME-WE-WANT: taskId=$time, expect $currentDownloadTime")
                    return
                }
            } else {
                if (time != currentDownloadTime) {
                    TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure]  NOTICE: NOT-THE-SAME-WE-WANT: ${time.asTime(timeZone)}, expect ${currentDownloadTime.asTime(timeZone)}")
                    return
                }
            }

            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] $code, $message, ${time.asTime(timeZone)}, ${describeState()}")

            // 重置连续成功计数器，因为失败了
            continuousSuccessCount = 0
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] reset continuousSuccessCount")

            // A missing file is counted rather than reported at once; any other failure is
            // reported immediately through ERROR_CODE_DOWNLOAD_ERROR.
            if (HTTP_NOT_FOUND == code) {
                // 文件不存在
                notFoundRecords.addLast("$code:${time.asTime(timeZone)}")
                // At most one statistics event per 5 s, summarizing how many 404s piled up since
                // the last one; entries in between only accumulate.
                if (System.currentTimeMillis() - lastNotFoundStatTime > NOT_FOUND_STAT_INTERVAL_MS) {
                    lastNotFoundStatTime = System.currentTimeMillis()
                    Statistics.create("client_media_control", "云录下载失败")
                        .ext("有${notFoundRecords.size}个文件不存在，最近一个为${time.asTime(timeZone)}")
                        .enqueue()
                    notFoundRecords.clear()
                }

                // With the default threshold of 1 every 404 reaches the observer; with a threshold
                // of 3 only every third consecutive 404 does, because the counter returns to 0
                // each time it fires.
                consecutiveNotFoundCount++
                if (consecutiveNotFoundCount >= fileNotFoundThreshold) {
                    // 达到阈值，清零计数器并回调
                    consecutiveNotFoundCount = 0
                    TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] onError: File not found for $fileNotFoundThreshold times, ${currentDownloadTime.asTime(timeZone)}")
                    // Segments in the lead-in before startTime may be missing without notifying
                    // the observer; with startTime 100_000, a failed download at 85_000 is only
                    // logged.
                    val underCurrentDataSource = currentDownloadTime >= (dataSource?.startTime ?: 0L)
                    if (underCurrentDataSource) {
                        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] onError:     notify to observer")
                        callbackHandler.post {
                            getObtainStatusObserver()?.onError(currentDownloadTime, HTTP_NOT_FOUND, "File not found")
                        }
                        ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId,
                            "cloud-file-download-not-found",
                            "${currentDownloadTime.asTime(timeZone)}")
                    } else {
                        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] onError:     NOT notify because not under data-source")
                    }
                }
            } else {
                // An empty message falls back to a text built from the code alone.
                val errorMessage = if (TextUtils.isEmpty(message)) "下载失败 (${code})" else "$code, $message"
                ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId,
                    "cloud-file-download-error", "Error: $errorMessage")
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadFailure] $errorMessage, ${currentDownloadTime.asTime(timeZone)}")
                callbackHandler.post {
                    getObtainStatusObserver()?.onError(currentDownloadTime, ERROR_CODE_DOWNLOAD_ERROR, errorMessage)
                }
            }

            // 按队列/模式继续推进
            seekNext()
        }

        // Reports currentDownloadTime rather than the callback's own time, so the observer always
        // sees the task the loop is working on.
        override fun onDownloadStart(time: Long) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadStart]")
            callbackHandler.post { getObtainStatusObserver()?.onStart(currentDownloadTime) }
        }

        override fun onDownloadSuccess(data: ByteArray, time: Long) {
            // Looked up before the filters because only files mode has an entry for the current
            // taskId.
            val currentFile = taskFiles[currentDownloadTime]

            if (pendingFiles != null) {
                if (time != currentDownloadTime) {
                    TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] NOTICE: NOT-THE-SAME-WE-WANT: taskId=$time, expect $currentDownloadTime")
                    return
                }
                // A taskId with no recorded path cannot be decoded, so the next file is requested
                // instead.
                if (currentFile.isNullOrEmpty()) {
                    TGLog.w(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] files-mode but currentFile empty, taskId=$currentDownloadTime, size=${data.size}, skip")
                    seekNext()
                    return
                }
            } else if (!isWithinDataSource(time)) {
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] ignore \"${time.asTime(timeZone)}\", not-within-data-source")
                return
            } else if (time != currentDownloadTime) {
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] NOTICE: NOT-THE-SAME-WE-WANT: ${time.asTime(timeZone)}, expect ${currentDownloadTime.asTime(timeZone)}")
                return
            }

            ConsoleEvents.enqueue(ConsoleEvents.Level.INFO, deviceId,
                "cloud-file-download-success",
                currentDownloadTime.asTime(timeZone))

            consecutiveNotFoundCount = 0 // 重置连续未找到计数器
            // New data cancels any pending END frame that emptyListener scheduled after the
            // decoder ran dry.
            emptyHandler.removeCallbacksAndMessages(null)

            // If the decoder never started, for example because the key was missing, the bytes are
            // discarded here.
            decodeThread?.addData(data)
            downloadPending = false

            if (pendingFiles != null) {
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][onDownloadSuccess] file: $currentFile , size = ${data.size}, ${describeState()}")
            } else {
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] time: ${time.asTime()} , size = ${data.size}")
            }
            // onSuccess is posted to the main thread with the task's time or taskId.
            callbackHandler.post { getObtainStatusObserver()?.onSuccess(currentDownloadTime) }

            continuousSuccessCount++
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] continuousSuccessCount: $continuousSuccessCount")

            // Limits read-ahead: the first four consecutive successes advance immediately, while
            // the fifth and each one after it wait 3000 ms; a failure or stop resets the streak.
            if (continuousSuccessCount >= CONTINUOUS_SUCCESS_THRESHOLD) {
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onDownloadSuccess] reached threshold, delay seekNext by ${SEEK_NEXT_DELAY_MS}ms")
                delayHandler.postDelayed({ seekNext() }, SEEK_NEXT_DELAY_MS)
            } else {
                seekNext()
            }
        }
    }

    override
    /**
     * Disabling stops threads and clears all queues; re-enabling after a stop only restarts the
     * threads, so playback resumes only when a new time is queued by a seek or resume.
     */
    fun enableProduce(enable: Boolean) {
        super.enableProduce(enable)
        if (!produceEnabled) {
            stop()
        } else if (stopped) {
            restartThread()
        }

    }

    /**
     * stop runs first so the old loop, decoder, storage service, queue and trim state are
     * discarded before fresh threads start.
     */
    private fun restartThread() {
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][restartThread]")
        stop()
        startDecodeThread()
        startDownloadThread()
        stopped = false
    }

    /**
     * Returns true when another task was queued; the caller ignores the result.
     */
    private fun seekNext(): Boolean {
        if (!ossReady) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seekNext] skip, oss not ready")
            return false
        }
        if (pendingFiles != null) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seekNext] files-mode ${describeState()}")
            enqueueNextFileDirect()
            return true
        }
        dataSource ?: return false
        // Time mode ends once the next 5 s step would reach endTime, and completion is posted to
        // the observer instead of queuing another download.
        if (reachedDataSourceEnd()) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seekNext] reach the end of data-source.")
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onComplete")
            callbackHandler.post { notifyComplete() }
            return false
        }
        // For example a current time of 1_000_000 queues 1_005_000; with endTime 1_004_000 the end
        // check above fires first.
        val nextTime = currentDownloadTime + SEEK_FILE_TIME_INTERVAL_MS
        seekInternal(nextTime)
        return true
    }

    /**
     * Log helper showing the remaining file queue, the last taskId, the current task and the seek
     * anchor.
     */
    fun describeState(): String {
        val queueSize = pendingFiles?.size ?: 0
        return "pending=$queueSize next=${pendingFiles?.firstOrNull()} taskId=$taskId currentDownloadTime=$currentDownloadTime requestedSeek=$requestedSeekTime"
    }

    /**
     * Files mode needs both the "timelapse" tag and a non-empty files list; anything else uses
     * time-aligned segments.
     */
    private fun isTimelapseFilesMode(source: DataSource? = dataSource): Boolean {
        return source != null && source.tag == "timelapse" && !source.files.isNullOrEmpty()
    }

    fun shouldTrimTimelapseFilesBySeekTime(): Boolean {
        return isTimelapseFilesMode()
    }

    /**
     * Trimming applies only in files mode and only after seek has stored a positive seek time.
     */
    fun isSeekTrimActive(): Boolean {
        return shouldTrimTimelapseFilesBySeekTime() && requestedSeekTime > 0L
    }

    fun requestedSeekTimeMs(): Long {
        return requestedSeekTime
    }

    /** 快速跳转模式下 I 帧开窗容差 */
    fun seekTrimIFrameWindowMs(): Long = seekTrimWindowMs
    /**
     * Negative values become 0; a 0 window accepts only a key frame exactly at the seek time,
     * otherwise the fallback waits for the next key frame.
     */
    fun setSeekTrimIFrameWindowMs(windowMs: Long) {
        seekTrimWindowMs = windowMs.coerceAtLeast(0L)
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim] set windowMs=$seekTrimWindowMs")
    }

    fun setSeekReservedSecond(time: Int) {
        seekReservedSecond = time
    }

    override
    /**
     * A Speed marker frame is pushed down the video path so consumers notice the change in order
     * with the frames.
     */
    fun setSpeed(speed: Speed) {
        super.setSpeed(speed)
        TGLog.i(TAG, "[setSpeed] notify speed changed.")
        notifyVideoFrame(MediaFrame.Speed())
    }

    /**
     * Listeners and key are set before the worker thread starts, so the first decoded frame
     * already reaches onDecodeListener and emptyListener.
     */
    private fun startDecodeThread() {
        if (decodeRunning) {
            return
        }

        // decodeRunning stays false on this path, so a later restartThread tries again once the
        // key has arrived.
        if (TextUtils.isEmpty(decryptKey)) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][startDecodeThread] failed, decryptKey empty")
            sourceObtainStatusListener?.accept(Ret.error(-1, "empty decryption key"))
            return
        }

        decodeThread = CloudDecodeThread()
        decodeThread?.setListener(onDecodeListener)
        decodeThread?.setEmptyListener(emptyListener)
        decodeThread?.setDesKey(decryptKey)
        decodeThread?.resume()
        decodeWorker = Thread(decodeThread!!)
        decodeWorker!!.start()
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][startDecodeThread] ")

        decodeRunning = true
    }

    /**
     * A new DownloadLoop is built each time, and running is set before start so the loop actually
     * enters its while body.
     */
    private fun startDownloadThread() {
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][startDownloadThread] ")

        downloadLoop = DownloadLoop().apply { running = true }
        downloadThread = Thread(downloadLoop)
        downloadThread?.start()
    }

    /**
     * Queued data is dropped and the worker interrupted, but the call returns without waiting for
     * the thread to finish.
     */
    private fun stopDecodeThread() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopDecodeThread] ")
        decodeThread?.let {
            it.clearData()
            it.stop()
        }
        decodeWorker?.let { thread ->
            runCatching {
                if (!thread.isInterrupted) {
                    thread.interrupt()
                }
            }
        }
        decodeRunning = false
    }

    /**
     * Clearing running alone would leave the loop blocked in take(); the interrupt wakes it, the
     * loop catches the exception, rechecks running and exits.
     */
    private fun stopDownloadThread() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stopDownloadThread] ")
        downloadLoop?.running = false
        downloadThread?.let { thread ->
            runCatching {
                if (!thread.isInterrupted) {
                    thread.interrupt()
                }
            }
        }
    }

    /**
     * Validates the time, restarts the pipeline, then queues either the first file of an ordered
     * list or a 5 s-aligned segment time shortly before the target.
     */
    fun seek(time: Long) {
        val format = time.asTime(timeZone)
        ConsoleEvents.enqueue(ConsoleEvents.Level.NOTICE, deviceId,
            "cloud-file-download-start",
            "${format}至${dataSource?.endTime?.asTime(timeZone) ?: ""}")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] time = $time")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] time.format = $format")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] tag=${dataSource?.tag} filesCount=${dataSource?.files?.size ?: 0} trimWindowMs=$seekTrimWindowMs")
        if (dataSource == null) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] make sure call \"setCloudIndex()\" first")
            sourceObtainStatusListener?.accept(Ret.error(-1, "make sure you call \"setDataSource()\" first"))
            return
        }

        // Accepted range is start inclusive, end exclusive; a null bound counts as 0, which
        // rejects every time.
        if (time < (dataSource!!.startTime ?: 0L) || time >= (dataSource!!.endTime ?: 0L)) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] time not valid")
            sourceObtainStatusListener?.accept(Ret.error(-1, "time not valid within data source"))
            return
        }

        Statistics.create("client_media_control", "云端录像跳转")
            .ext(format)
            .enqueue()

        firstReceived = false
        // The restart must come before requestedSeekTime is set, because stop resets it to -1 and
        // clears the channel gates.
        restartThread()

        requestedSeekTime = time
        clearChannelTrimStates()
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek] requestedSeekTimeMs set to ${requestedSeekTime}")

        val ds = dataSource
        val explicitFiles = ds?.files
        if (ds?.tag == "timelapse" && !explicitFiles.isNullOrEmpty()) {
            // For example time 1_000_000 with 5 reserved seconds gives 995_000, which selects the
            // file covering that moment.
            val seekStart = time - seekReservedSecond * 1000L
            val parsed = explicitFiles
                .mapNotNull { parseFileSpan(it) }
                .sortedBy { it.startTimeMs }
            // Only when every path parses are the files sorted and trimmed to start at the first
            // span ending after seekStart; otherwise the list plays in its given order from the
            // beginning.
            val orderedFiles = if (parsed.size == explicitFiles.size && parsed.isNotEmpty()) {
                val startIndex = findSpanIndex(parsed, seekStart)
                parsed.drop(startIndex).map { it.path }.toMutableList()
            } else {
                explicitFiles.toMutableList()
            }
            // A non-null pendingFiles switches seekNext, the download callbacks and DownloadLoop
            // into files mode until stop clears it.
            pendingFiles = orderedFiles
            // taskIds restart here, so the first file becomes taskId 1.
            taskId = 0
            taskFiles.clear()
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek] enter-files-mode ${describeState()}")
            enqueueNextFileDirect()
            return
        }

        // Floors to a 5 s boundary in seconds: 1_234_567 ms becomes 1234 s and then 1230 s; with 5
        // reserved seconds fixTime is (1230 - 5) * 1000 = 1_225_000.
        val target = time / 1_000 / SEEK_FILE_DURATION_SECONDS * SEEK_FILE_DURATION_SECONDS
        if (seekReservedSecond == 0) {
            seekReservedSecond = DEFAULT_SEEK_RESERVED_SECOND
        }
        val fixTime = (target - seekReservedSecond) * 1000L
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seek] fixTime.format = ${fixTime.asTime(timeZone)} ($seekReservedSecond" + "s reserved)")
        seekInternal(fixTime)
    }

    /**
     * 处理视频帧，返回 true 表示应该输出该帧。
     * - 常规模式：始终 true
     * - 快速跳转模式：开窗前丢弃 seek 时间之前的帧，I 帧在 [seek, seek+windowMs] 内开窗；超过窗口末尾后，下一个 I 帧开窗
     */
    fun trimVideoFrame(avFrames: AVFrames): Boolean {
        // Outside files mode, or before a seek, every frame passes untouched.
        if (!isSeekTrimActive()) {
            return true
        }

        // I 帧满足条件才开启输出门；门开后该通道所有帧都输出
        val state = getChannelTrimState(avFrames.subType)
        // Once a channel's gate is open, every later frame on that channel passes, key or not.
        if (state.gateOpened) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] pass-opened subType=${avFrames.subType} ts=${avFrames.timestamp} starterUtc=${avFrames.starterUtcTimestamp} key=${avFrames.isKeyFrame}")
            return true
        }

        // 先把帧 timestamp 映射到 UTC：以 starterUtcTimestamp 变化后的第一帧作为基准
        val frameUtc: Long = run {
            // frameUtc = starterUtc + (timestamp - first timestamp seen for that starterUtc); with
            // starterUtc 1_000_000, base 40_000 and current 42_500 it is 1_002_500. A new
            // starterUtc, such as the next file, resets the base.
            val starterUtc = avFrames.starterUtcTimestamp
            // Without a starter time the frame cannot be placed relative to the seek, so it is
            // dropped.
            if (starterUtc <= 0L) {
                TGLog.w(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] drop no-starter-utc subType=${avFrames.subType} ts=${avFrames.timestamp} key=${avFrames.isKeyFrame} ${describeState()}")
                return false
            }
            if (state.firstObservedVideoTimestamp == Long.MIN_VALUE || starterUtc != state.firstObservedVideoUtcTimestamp) {
                state.firstObservedVideoTimestamp = avFrames.timestamp
                state.firstObservedVideoUtcTimestamp = starterUtc
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] reset-base subType=${avFrames.subType} starterUtc=$starterUtc firstTs=${avFrames.timestamp} ${describeState()}")
            }
            starterUtc + (avFrames.timestamp - state.firstObservedVideoTimestamp)
        }

        val seekAnchorUtc = requestedSeekTime
        // With a seek at 1_000_000 and the default 1000 ms window, the strict window ends at
        // 1_001_000.
        val strictWindowEndUtc = seekAnchorUtc + seekTrimWindowMs
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] evaluate subType=${avFrames.subType} key=${avFrames.isKeyFrame} ts=${avFrames.timestamp} starterUtc=${avFrames.starterUtcTimestamp} frameUtc=${frameUtc.asTime(timeZone)} seek=${seekAnchorUtc.asTime(timeZone)} windowEnd=${strictWindowEndUtc.asTime(timeZone)} ${describeState()}")

        // Frames before the seek point are never shown, even key frames.
        if (frameUtc < seekAnchorUtc) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] drop-pre-seek subType=${avFrames.subType} key=${avFrames.isKeyFrame} frameUtc=${frameUtc.asTime(timeZone)} seek=${seekAnchorUtc.asTime(timeZone)}")
            return false
        }

        // 开窗门：优先在 [seek, seek+window] 内等 key；超过窗口末尾后，用下一个 key 开门。
        if (avFrames.isKeyFrame && frameUtc <= strictWindowEndUtc) {
            state.gateOpened = true
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] open-gate-strict subType=${avFrames.subType} frameUtc=${frameUtc.asTime(timeZone)} seek=${seekAnchorUtc.asTime(timeZone)}")
        } else if (frameUtc <= strictWindowEndUtc) {
            // 窗口尚未到末尾，继续等待窗口内的 key
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] wait-strict-iframe subType=${avFrames.subType} frameUtc=${frameUtc.asTime(timeZone)} key=${avFrames.isKeyFrame}")
            return false
        } else {
            // 已经超过窗口末尾：放宽，用下一个 key 也开门
            if (avFrames.isKeyFrame) {
                state.gateOpened = true
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] open-gate-fallback subType=${avFrames.subType} frameUtc=${frameUtc.asTime(timeZone)} seek=${seekAnchorUtc.asTime(timeZone)}")
            } else {
                // 仍然等 key
                TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][video] wait-fallback-iframe subType=${avFrames.subType} frameUtc=${frameUtc.asTime(timeZone)} key=${avFrames.isKeyFrame}")
                return false
            }
        }
        return true
    }

    /**
     * 处理音频帧，返回 true 表示应该输出该帧。
     * - 常规模式：始终 true
     * - 快速跳转模式：只要“任一通道完成开窗”就允许音频输出
     */
    fun trimAudioFrame(avFrames: AVFrames): Boolean {
        // Audio has no gate of its own; it is released only once some video channel has opened,
        // which keeps audio from running ahead of the picture after a seek.
        if (!isSeekTrimActive()) {
            return true
        }
        // Returns false when no video frame has created a channel state yet, so leading audio is
        // dropped.
        val anyOpened = anyChannelGateOpened()
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seek-trim][audio] ${if (anyOpened) "pass" else "drop"} ts=${avFrames.timestamp} anyGateOpened=$anyOpened ${describeState()}")
        return anyOpened
    }

    /**
     * putIfAbsent makes callers on different threads share the state that was stored first instead
     * of overwriting each other.
     */
    private fun getChannelTrimState(subType: Int): SeekTrimChannelState {
        var state: SeekTrimChannelState? = channelTrimStates[subType]
        if (state == null) {
            val creating = SeekTrimChannelState()
            state = channelTrimStates.putIfAbsent(subType, creating)
            if (state == null) {
                state = creating
            }
        }
        return state
    }

    private fun anyChannelGateOpened(): Boolean {
        val values = channelTrimStates.values
        if (values.isEmpty()) {
            return false
        }
        return values.any { it.gateOpened }
    }

    private fun clearChannelTrimStates() {
        channelTrimStates.clear()
    }

    /**
     * Sets the flag only; downloads already queued still run, while later seeks are stored in
     * pausedSeekTime instead of being queued.
     */
    fun pause() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][pause] ")
        paused = true
    }

    /**
     * Replays only the last seek stored while paused; with none stored, nothing new is queued.
     */
    fun resume() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][resume] pauseSeekTime = $pausedSeekTime")
        paused = false
        if (pausedSeekTime > 0) {
            seekInternal(pausedSeekTime)
        }
    }

    fun paused(): Boolean {
        return paused
    }

    /**
     * Synchronized because it is reached from enableProduce, setDataSource and restartThread; it
     * tears everything down so the next DownloadLoop iteration builds a new storage service.
     */
    @Synchronized
    fun stop() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][stop] ")
        stopped = true
        paused = false
        pausedSeekTime = -1
        continuousSuccessCount = 0 // 重置连续成功计数器
        delayHandler.removeCallbacksAndMessages(null) // 清理延迟任务

        stopDownloadThread()
        stopDecodeThread()

        ossReady = false
        decodeThread?.clearData()
        decodeThread?.forceStopped = true
        storageService?.destroy()
        storageService = null

        // Dropping queued times means only tasks queued after this call are downloaded.
        timeQueue.clear()

        requestedSeekTime = -1L
        clearChannelTrimStates()
        pendingFiles = null
        taskId = 0
        taskFiles.clear()
    }

    /**
     * Takes either an epoch time or a files-mode taskId; the taskFiles lookup only decides which
     * log line is written.
     */
    private fun seekInternal(time: Long) {
        taskFiles[time]?.let {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seekInternal] files taskId=$time file=$it ${describeState()}")
        } ?: TGLog.i(TAG, "[$instanceIdentity][$deviceId][seekInternal] ${DateUtil.getStrToTime(time)}")

        // When many seeks arrive quickly, only the last one is offered to the queue.
        seekHandler.removeCallbacksAndMessages(null) // 拖动时会累计多个，先清除未处理的

        if (paused) {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][seekInternal]     PAUSE")
            pausedSeekTime = time
            return
        }

        pausedSeekTime = -1L
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][seekInternal]     offer to queue")
        // Offering through the main-thread handler keeps the removal above effective for posts not
        // yet run.
        seekHandler.post { offerTime(time) }
    }

    fun getObtainStatusObserver(): ObtainStatusObserver? {
        return observer
    }

    fun setObtainStatusObserver(observer: ObtainStatusObserver?) {
        this.observer = observer
    }

    /**
     * Fields are copied into a new DataSource, so later reassignment of the caller's var
     * properties does not affect playback, though the files list itself is shared; stop then ends
     * any current playback, so a seek is required afterwards.
     */
    fun setDataSource(dataSource: DataSource) {
        val eventStart = dataSource.startTime?.let { it.asTime(timeZone) }
        val eventEnd = dataSource.endTime?.let { it.asTime(timeZone) }
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][setDataSource] source = $dataSource")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][setDataSource]     timezone = ${timeZone.id}")
        this.dataSource = DataSource(dataSource.startTime, dataSource.endTime, dataSource.ossId, dataSource.tag, dataSource.files)
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][setDataSource]     eventStart = $eventStart")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][setDataSource]     eventEnd = $eventEnd")
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][setDataSource]     tag=${dataSource.tag} filesCount=${dataSource.files?.size ?: 0} firstFile=${dataSource.files?.firstOrNull()}")
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onDataSourceChanged.")
        callbackHandler.post { notifyDataSourceChanged(dataSource) }
        stop()
    }

    /**
     * onInitSuccess is called here directly and also from notifyDataSourceChanged when a key is
     * present, so it may fire more than once in either order.
     */
    private fun onDecryptKeyResponse(resp: Resp<*>) {
        if (resp.success) {
            decryptKey = resp.data as String? ?: ""
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][requireVideoDecryptionKey] success")
            if (this.observer != null) {
                observer!!.onInitSuccess()
            }
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][requireVideoDecryptionKey] failed : ${resp.code}, ${resp.message}")
        }
    }

    /**
     * The time zone is replaced only when the device value converts to a TimeZone; otherwise the
     * default stays in use.
     */
    private fun onTimezoneResponse(resp: Resp<*>) {
        if (resp.success) {
            resp.data?.let {
                val tz = (it as DeviceTimezone)
                TGLog.i(TAG, "[$instanceIdentity][${deviceId}][requireTimezone] success:  $resp")
                val formatted: TimeZone? = tz.format()
                if (formatted != null) {
                    timeZone = formatted
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][requireTimezone] set as:  ${timeZone}")
                }
            }
        } else {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][requireTimezone] failed: ${resp.code}, ${resp.message}")
        }
    }

    override fun playType(): Int {
        return 1
    }

    /**
     * Runs on the main thread through callbackHandler.
     */
    private fun notifyDataSourceChanged(dataSource: DataSource) {
        observer?.onDataSourceChanged(dataSource)
        if (decryptKey.isNotEmpty()) {
            observer?.onInitSuccess() // 在初始化、数据源都变化后，调用成功了。
        }
    }

    /**
     * Pops the head of the file list and queues it under the next taskId; with files [a, b], calls
     * give a taskId 1 then b taskId 2, and a third call reports completion.
     */
    private fun enqueueNextFileDirect() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enqueueNextFileDirect] before ${describeState()}")
        val files = pendingFiles
        val nextFile = files?.removeFirstOrNull()
        if (nextFile.isNullOrEmpty()) {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][seekNext] reach the end of files list.")
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onComplete")
            callbackHandler.post { notifyQueueComplete() }
            return
        }
        val nextTaskId = taskId + 1
        taskId = nextTaskId
        // DownloadLoop and the success callback find the path through this map using the taskId.
        taskFiles[nextTaskId] = nextFile
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][enqueueNextFileDirect] assign taskId=$nextTaskId file=$nextFile remain=${files?.size ?: 0}")
        seekInternal(nextTaskId)
    }

    private fun notifyComplete() {
        observer?.onComplete()
    }

    private fun notifyQueueComplete() {
        observer?.onComplete()
    }

    /**
     * Allow a lead-in of 10 s plus the reserved seconds before startTime, matching the download
     * loop. The end is exclusive. With start 100_000, end 200_000 and the default of 5, the
     * accepted range is 85_000 to 199_999.
     */
    private fun isWithinDataSource(time: Long): Boolean {
        val startTime = dataSource?.startTime ?: 0L
        val overlapMs = 10 * 1000L + seekReservedSecond * 1000L
        val startGate = startTime - overlapMs
        val endTime = dataSource?.endTime ?: 0L
        return time >= startGate && time < endTime
    }

    /**
     * LinkedBlockingQueue is unbounded by default, so offer always succeeds here.
     */
    private fun offerTime(time: Long) {
        timeQueue.offer(time)
    }

    /**
     * Binary search for the first span whose end lies after timeMs; with ends 10_000, 20_000,
     * 30_000, time 15_000 gives 1 and 35_000 gives 2, so the last file is still played when the
     * time is past every span.
     */
    private fun findSpanIndex(spans: List<CloudFileSpan>, timeMs: Long): Int {
        if (spans.isEmpty()) {
            return 0
        }
        var left = 0
        var right = spans.size - 1
        var answer = spans.size - 1
        while (left <= right) {
            val mid = (left + right) ushr 1
            val span = spans[mid]
            if (span.endTimeMs > timeMs) {
                answer = mid
                right = mid - 1
            } else {
                left = mid + 1
            }
        }
        return answer.coerceIn(0, spans.size - 1)
    }

    /**
     * Expects a relative path shaped YYYY/MM/DD/HH/MM-SS-duration.data; any mismatch or
     * out-of-range field returns null, which keeps seek from sorting or trimming the file list.
     */
    private fun parseFileSpan(path: String): CloudFileSpan? {
        // Expect: YYYY/MM/DD/HH/MM-SS-duration.data
        val match = Regex("^(\\d{4})/(\\d{2})/(\\d{2})/(\\d{2})/(\\d{2})-(\\d{2})-(\\d+)\\.data$").find(path)
            ?: return null

        val year = match.groupValues[1].toIntOrNull() ?: return null
        val month = match.groupValues[2].toIntOrNull() ?: return null
        val day = match.groupValues[3].toIntOrNull() ?: return null
        val hour = match.groupValues[4].toIntOrNull() ?: return null
        val minute = match.groupValues[5].toIntOrNull() ?: return null
        val second = match.groupValues[6].toIntOrNull() ?: return null
        val durationSeconds = match.groupValues[7].toIntOrNull() ?: return null
        if (month !in 1..12 || day !in 1..31 || hour !in 0..23 || minute !in 0..59 || second !in 0..59 || durationSeconds <= 0) {
            return null
        }

        // The start time is read in the device time zone; with a duration of 60 the span ends
        // 60_000 ms after it.
        val cal = Calendar.getInstance(timeZone)
        cal.set(Calendar.YEAR, year)
        cal.set(Calendar.MONTH, month - 1)
        cal.set(Calendar.DAY_OF_MONTH, day)
        cal.set(Calendar.HOUR_OF_DAY, hour)
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.SECOND, second)
        cal.set(Calendar.MILLISECOND, 0)
        val startTimeMs = cal.timeInMillis
        return CloudFileSpan(path = path, startTimeMs = startTimeMs, endTimeMs = startTimeMs + durationSeconds * 1000L)
    }

    /**
     * Every empty event posts an END frame after 500 ms, unless onDownloadSuccess removes it first
     * because new data arrived.
     */
    private fun scheduleEmptyRetry() {
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][OnCloudDecodeEmpty] ")
        emptyHandler.postDelayed({ notifyEndFrame() }, EMPTY_RETRY_DELAY_MS)
    }

    private fun notifyEndFrame() {
        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][End-Frame-Handler] invoke ...")
        TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] create END-FRAME")
        notifyVideoFrame(MediaFrame.End())
    }

    /**
     * Shared by seekNext; a null endTime counts as 0, so time mode completes at once.
     */
    private fun reachedDataSourceEnd(): Boolean {
        return currentDownloadTime + SEEK_FILE_TIME_INTERVAL_MS >= (dataSource?.endTime ?: 0L)
    }

    /**
     * Long.MIN_VALUE marks a channel that has not yet seen a video frame to use as its time base.
     */
    private data class SeekTrimChannelState(
        var gateOpened: Boolean = false,
        var firstObservedVideoTimestamp: Long = Long.MIN_VALUE,
        var firstObservedVideoUtcTimestamp: Long = -1L
    )

    /**
     * endTimeMs is exclusive and is what findSpanIndex compares against.
     */
    private data class CloudFileSpan(
        val path: String,
        val startTimeMs: Long,
        val endTimeMs: Long
    )

    /**
     * Runs on its own thread: takes one queued time or taskId, checks it, and hands it to the
     * storage service; results return through ossObserver.
     */
    private inner class DownloadLoop : Runnable {
        var running = false
        override
        fun run() {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] STARTED ...")

            while (running) {
                try {
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping]  ...")
                    // Blocks until a seek posts work; the value written here is what the download
                    // callbacks compare against.
                    currentDownloadTime = timeQueue.take()
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] take currentDownloadTime=$currentDownloadTime explicitFile=${taskFiles[currentDownloadTime]} ${describeState()}")
                    val ds = dataSource
                    if (ds == null) {
                        TGLog.i(TAG, "[$instanceIdentity][${deviceId}][Obtain-Looping] no Data-source found !")
                    } else {
                        run doWith@{
                            val explicitFile = taskFiles[currentDownloadTime]
                            // Without an OSS id nothing is enqueued and nothing advances, so the
                            // loop waits for the next queued item.
                            val ossId: String = ds.ossId ?: ""
                            if (TextUtils.isEmpty(ossId)) {
                                TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] empty oss id")
                                return@doWith
                            }

                            // Time mode accepts start - 10 s - reserved up to end + 5 s exclusive;
                            // with start 100_000, end 200_000 and 5 reserved seconds that is
                            // 85_000 to 204_999. Explicit files skip this check.
                            if (explicitFile == null && !(currentDownloadTime >= (ds.startTime
                                    ?: 0L) - 10 * 1000L - (seekReservedSecond * 1000L) && currentDownloadTime < (ds.endTime
                                    ?: 0L) + SEEK_FILE_TIME_INTERVAL_MS)) {
                                TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] seek time not valid")
                                return@doWith
                            }
                            // The service is created lazily, which also replaces the one stop
                            // destroyed.
                            if (storageService == null) {
                                storageService = ObjectStorageService(context, deviceId, ossObserver)
                                ossReady = false
                                TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] create service.")
                            }
                            // The storage service receives the current device time zone before
                            // every enqueue.
                            timeZone?.let { storageService?.timeZone = it }
                            // Files mode downloads the named path; time mode lets the service
                            // resolve the file from the time.
                            val enqueued = if (explicitFile != null) {
                                storageService?.enqueueFile(ossId, explicitFile, currentDownloadTime) ?: false
                            } else {
                                storageService?.enqueue(ossId, currentDownloadTime) ?: false
                            }
                            // ossReady follows the enqueue result, so a failed enqueue makes
                            // seekNext and onDownloadFailure idle.
                            ossReady = enqueued
                            if (ossReady) {
                                if (explicitFile != null) {
                                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onStart, file=$explicitFile taskId=$currentDownloadTime")
                                } else {
                                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onStart, ${currentDownloadTime.asTime(timeZone)}")
                                }
                            } else {
                                TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] oss not init success")
                            }
                        }
                    }
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] InterruptedException $e")
                }
            }

            TGLog.i(TAG, "[$instanceIdentity][$deviceId][Obtain-Looping] STOPPED.")
        }
    }

    /**
     * Decoded frames are forwarded only while production is enabled and the seek trim lets them
     * through.
     */
    private val onDecodeListener = object : OnCloudDecodeListener {
        override
        fun onCloudDecodeAudioData(avFrames: AVFrames?) {
            if (produceEnabled && avFrames != null) {
                if (trimAudioFrame(avFrames)) {
                    TGLog.i(TAG, "[$instanceIdentity][$deviceId][dispatch-audio] ts=${avFrames.timestamp}")
                    notifyAudioFrame(MediaFrame(avFrames))
                }
            }
        }

        override
        fun onCloudDecodeVideoData(avFrames: AVFrames?) {
            if (produceEnabled) {
                if (avFrames != null) {
                    if (trimVideoFrame(avFrames)) {
                        TGLog.i(TAG, "[$instanceIdentity][$deviceId][dispatch-video] subType=${avFrames.subType} ts=${avFrames.timestamp} starterUtc=${avFrames.starterUtcTimestamp} key=${avFrames.isKeyFrame}")
                        notifyVideoFrame(MediaFrame(avFrames))
                        // The capture tap receives only video frames that passed the trim,
                        // together with this instance's recorderName.
                        MediaCaptureAssistant.enqueueReceivedVideo(
                            avFrames.mediaCodec,
                            avFrames.isKeyFrame,
                            avFrames.data,
                            avFrames.subType,
                            recorderName
                        )
                    }
                }
            }
        }

        override
        fun onCloudDecodeFileStart() {
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][onCloudDecodeFileStart] ")
        }

        override
        // A decode failure is reported for the task currently being downloaded, not necessarily
        // the file that failed to decode.
        fun onCloudDecodeFileError() {
            TGLog.i(TAG, "[$instanceIdentity][${deviceId}][onCloudDecodeFileError] ")
            TGLog.i(TAG, "[$instanceIdentity][$deviceId][ObtainStatusObserver] onError: Decode failed")
            callbackHandler.post { observer?.onError(currentDownloadTime, ERROR_CODE_DECODE_ERROR, "Decode failed") }
            ConsoleEvents.broadcast(ConsoleEvents.Level.NOTICE, deviceId,
                "cloud-file-download-error", "Decode Error.")
        }
    }

    /**
     * Fires when the decoder runs out of data; the END frame it schedules is cancelled if new data
     * arrives within 500 ms.
     */
    private val emptyListener = OnCloudDecodeEmptyListener {
        scheduleEmptyRetry()
    }

    /**
     * Gson field names map the JSON keys; a null startTime or endTime is treated as 0 everywhere
     * in this class.
     */
    data class DataSource @JvmOverloads constructor(
        @SerializedName("start_time") var startTime: Long? = 0,
        @SerializedName("end_time") var endTime: Long? = 0,
        @SerializedName("ossid") var ossId: String? = "",
        @SerializedName("tag") var tag: String? = null,
        @SerializedName("files") var files: List<String>? = null
    )

    /**
     * Most callbacks arrive on the main thread through callbackHandler; onConfiguredFailure and
     * the decryption key path call the observer directly.
     */
    interface ObtainStatusObserver {
        // 仅在所有的录像数据可以用于播放的时候回调
        fun onInitSuccess() {}

        fun onDataSourceChanged(dataSource: DataSource)

        fun onStart(time: Long)

        fun onSuccess(time: Long)

        fun onError(time: Long, code: Int, message: String)

        fun onComplete()
    }

    /**
     * The two public error codes are the ones passed to onError for download and decode failures.
     */
    companion object {
        const val TAG = "_MediaSource_Cloud_"
        const val ERROR_CODE_DECODE_ERROR = 1282
        const val ERROR_CODE_DOWNLOAD_ERROR = 1281

        private const val HTTP_NOT_FOUND = 404
        private const val DEFAULT_FILE_NOT_FOUND_THRESHOLD = 1
        private const val CONTINUOUS_SUCCESS_THRESHOLD = 5 // 连续成功5次后开始延迟
        private const val DEFAULT_SEEK_RESERVED_SECOND = 5
        private const val SEEK_FILE_DURATION_SECONDS = 5
        /**
         * Step between consecutive time-mode segments, equal to SEEK_FILE_DURATION_SECONDS in
         * milliseconds.
         */
        private const val SEEK_FILE_TIME_INTERVAL_MS = 5_000L
        private const val NOT_FOUND_STAT_INTERVAL_MS = 5_000L
        private const val RETRY_DELAY_MS = 2_000L
        private const val EMPTY_RETRY_DELAY_MS = 500L
        private const val SEEK_NEXT_DELAY_MS = 3_000L // 延迟3秒

    }
}
