/*
 * Downloads a time range of recorded video from a device's storage to MP4 files, one camera index
 * at a time and one file per channel within each camera index. startDownload checks its input,
 * creates a separate DeviceFacade and DeviceStorageMediaSource at x4 speed, and queues the camera
 * indexes; startNextCameraIndex takes them off the queue one by one. For each camera index,
 * attachMediaSource registers frame consumers that feed per-channel DeviceScreenRecord instances
 * and arms timeouts. A no-frame timeout, a maximum total timeout, or a recorded duration reaching
 * the target posts one stopCurrentAndExport to the main thread, whose results move the chain on to
 * the next camera index. stopAllAndExport or cancel ends the chain early, and stopInternal resets
 * all shared state.
 */
package com.brirolin.core.media.source.impl.local

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import androidx.core.util.Consumer
import com.brirolin.core.device.facade.DeviceFacade
import com.brirolin.core.media.render.DeviceScreenRecord
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.StorageDownloader
import com.brirolin.core.media.source.impl.Speed
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * SD 卡录像下载器（MP4）：
 * - 外部统一通过 [startDownload] 发起批量下载，入参包括 `cameraIndex/channel` 与 `videoSize`；
 * - 每个 cameraIndex 的结束条件：60s 无帧超时、录像时长达到目标时长或最大兜底超时；
 * - 支持取消与状态回调。
 */
class DeviceStorageDownloader(
    private val context: Context,
    private val baseFacade: DeviceFacade
) {

    /**
     * Every timeout and every posted stop runs on the main looper, so stopInternal can drop all of
     * them with one removeCallbacksAndMessages(null).
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Recorders for the current camera index, keyed by the frame's subType (the channel); cleared
     * whenever a new camera index starts.
     */
    private val records = ConcurrentHashMap<Int, DeviceScreenRecord>()
    /**
     * Only used so that the "record-created" log line is written once per channel per camera
     * index.
     */
    private val channelRecordCreated = ConcurrentHashMap<Int, Boolean>()
    /**
     * These three atomics hold per-camera-index state and are reset in startNextCameraIndex;
     * exportRequested lets only the first of the stop triggers go through.
     */
    private val recordStarted = AtomicBoolean(false)
    private val exportRequested = AtomicBoolean(false)
    private val lastVideoTs = AtomicLong(0L)

    private var downloading: Boolean = false
    private var stopped: Boolean = false

    private var startMs: Long? = null
    private var endMs: Long? = null
    private var outputDir: File? = null
    private var outputFileName: String? = null
    private var pendingCameraIndexes: MutableList<Int>? = null
    private var currentCameraIndex: Int? = null
    private var exportFacade: DeviceFacade? = null
    private var mediaSource: DeviceStorageMediaSource? = null

    /**
     * Receives true when a download begins and false from stopInternal.
     */
    var onStateChanged: ((Boolean) -> Unit)? = null

    /**
     * PCM frames that reach onPcmAudioFrameReady are appended to every started recorder, so each
     * channel's file gets the same audio track.
     */
    private val audioProcessor = object : StorageDownloader() {
        fun handle(mediaFrame: MediaFrame) {
            renderAudio(mediaFrame)
        }

        override fun onPcmAudioFrameReady(avFrames: AVFrames) {
            records.values.forEach { record ->
                if (record.isStarted()) {
                    record.appendAudio(avFrames)
                }
            }
        }
    }

    /**
     * Gathers the results of finished camera indexes across the whole chain and is delivered,
     * sorted, once the queue is empty.
     */
    private val results = mutableListOf<DownloadResult>()

    /**
     * Receives recorder events; onStart is forwarded at most once per camera index, guarded by
     * recordStarted.
     */
    var statusObserver: DeviceScreenRecord.RecordStatusObserver? = null

    fun isDownloading(): Boolean = downloading

    /**
     * True only for an active download of exactly the same start/end range whose camera index is
     * still queued or is the current one; the current index has already been removed from the
     * queue, so it is checked separately.
     */
    fun isDownloading(index: DeviceStoragePlayback.Index, cameraIndex: Int): Boolean {
        if (!downloading) return false
        if (startMs != index.start || endMs != index.end) return false
        return pendingCameraIndexes?.contains(cameraIndex) == true || currentCameraIndex == cameraIndex
    }

    fun startDownload(
        index: DeviceStoragePlayback.Index,
        cameraIndex: Int = 0,
        videoSize: Pair<Int, Int>? = null,
        videoSizesByChannel: Map<Int, Pair<Int, Int>>? = null,
        outputDir: File = defaultOutputDir(context),
        onComplete: ((List<DownloadResult>) -> Unit)? = null
    ) {
        startDownload(
            index = index,
            cameraIndexes = intArrayOf(cameraIndex),
            videoSize = videoSize,
            videoSizesByChannel = videoSizesByChannel,
            outputDir = outputDir,
            onComplete = onComplete
        )
    }

    fun startDownload(
        index: DeviceStoragePlayback.Index,
        cameraIndexes: IntArray,
        videoSize: Pair<Int, Int>? = null,
        videoSizesByChannel: Map<Int, Pair<Int, Int>>? = null,
        outputDir: File = defaultOutputDir(context),
        onComplete: ((List<DownloadResult>) -> Unit)? = null
    ) {
        val startMs = index.start
        val endMs = index.end
        // A second call while a download is running returns without invoking onComplete.
        if (downloading) return
        if (startMs <= 0 || endMs <= 0 || endMs <= startMs) {
            onComplete?.invoke(emptyList())
            return
        }
        // At least one usable size is needed: either a positive single size or any positive
        // per-channel size.
        val hasSingleVideoSize = videoSize != null && videoSize.first > 0 && videoSize.second > 0
        val hasChannelVideoSize = videoSizesByChannel?.values?.any { it.first > 0 && it.second > 0 } == true
        if (!hasSingleVideoSize && !hasChannelVideoSize) {
            onComplete?.invoke(emptyList())
            return
        }

        // Duplicates and negative indexes are dropped and order is kept, e.g. [1, 1, -1, 0]
        // becomes [1, 0].
        val pendingCameraIndexes = cameraIndexes
            .distinct()
            .filter { it >= 0 }
            .toMutableList()
        if (pendingCameraIndexes.isEmpty()) {
            onComplete?.invoke(emptyList())
            return
        }

        downloading = true
        stopped = false
        this.startMs = startMs
        this.endMs = endMs
        this.pendingCameraIndexes = pendingCameraIndexes
        currentCameraIndex = null
        results.clear()
        onStateChanged?.invoke(true)

        if (!outputDir.exists()) {
            outputDir.mkdirs()
        }
        this.outputDir = outputDir
        this.outputFileName = "TG-SD-${System.currentTimeMillis()}.mp4"

        val durationMs = endMs - startMs
        TGLog.i(
            TAG,
            "[startDownload] start=$startMs end=$endMs duration=$durationMs speed=${Speed.x4} cameraIndexes=$pendingCameraIndexes"
        )

        // A separate facade copies the connection settings of baseFacade with the cache turned
        // off; stopInternal disconnects it without touching baseFacade.
        val exportFacade = DeviceFacade(baseFacade.deviceId).also {
            it.useCameraHubCache = false
            it.mode = baseFacade.mode
            it.lanReq = baseFacade.lanReq
            it.preConnect = baseFacade.preConnect
        }
        this.exportFacade = exportFacade

        val source = DeviceStorageMediaSource(exportFacade).apply {
            setProductionMode(DeviceStorageMediaSource.ProductionMode.SINGLE)
            setSpeed(Speed.x4)
        }
        mediaSource = source
        // Runs the first camera index; each later one is started from the completion callback of
        // the one before it.
        startNextCameraIndex(
            startMs = startMs,
            durationMs = durationMs,
            videoSize = videoSize,
            videoSizesByChannel = videoSizesByChannel,
            onComplete = onComplete
        )
    }

    /**
     * 停止当前 cameraIndex 的录像并导出
     *
     * 行为：
     * - 触发当前录像的导出；
     * - 等待所有录像导出完成后，回调结果。
     * @param onComplete 导出完成时的回调，参数为结果列表
     */
    fun stopCurrentAndExport(onComplete: (List<DownloadResult>) -> Unit) {
        // Exports only the current camera index's recorders; it leaves downloading set and the
        // source alive so the chain can move on.
        if (!downloading || stopped) return
        val source = mediaSource
        source?.let { unobserveFrames(it) }
        runCatching {
            source?.enableProduce(false)
        }

        // Falls back to 0 for file naming if no camera index is current.
        val cameraIndex = currentCameraIndex ?: 0
        val snapshot = records.toMap()
        // The exported records leave the map, so a later stopAllAndExport does not finish them again.
        records.clear()
        TGLog.i(TAG, "[stopCurrentAndExport] cameraIndex=$cameraIndex records=${snapshot.size}")

        // With no recorder created (no video frame arrived), the callback gets an empty list at
        // once, and the chain still continues.
        if (snapshot.isEmpty()) {
            onComplete(emptyList())
            return
        }

        val pending = AtomicInteger(snapshot.size)
        val localResults = mutableListOf<DownloadResult>()

        snapshot.forEach { (channel, record) ->
            val file = buildOutputFile(cameraIndex, channel)
            TGLog.i(
                TAG,
                "[export-start] cameraIndex=$cameraIndex channel=$channel started=${record.isStarted()} path=${file.absolutePath}"
            )
            record.finish(file.absolutePath) { success ->
                TGLog.i(
                    TAG,
                    "[export-done] cameraIndex=$cameraIndex channel=$channel success=$success path=${file.absolutePath}"
                )
                // Each finish callback adds its result under a lock; the callback that brings
                // pending to zero delivers the list sorted by channel, e.g. channels 2 then 0
                // finishing gives [0, 2].
                synchronized(localResults) {
                    localResults += DownloadResult(
                        cameraIndex = cameraIndex,
                        channel = channel,
                        success = success,
                        file = if (success) file else null
                    )
                }
                if (pending.decrementAndGet() == 0) {
                    val sorted = synchronized(localResults) { localResults.sortedBy { it.channel } }
                    onComplete(sorted)
                }
            }
        }
    }

    /**
     * 停止所有通道并导出
     * 行为：
     * - 禁用当前数据流；
     * - 对所有录像触发导出；
     * - 等待所有导出完成后回调结果；
     * - 释放资源，重置下载状态。
     * @param onComplete 导出完成时的回调，参数为结果列表
     */
    fun stopAllAndExport(onComplete: ((List<DownloadResult>) -> Unit)?) {
        if (!downloading || stopped) return
        // Setting stopped first makes the consumers, timeouts and startNextCameraIndex ignore
        // anything that arrives during the export.
        stopped = true
        val source = mediaSource
        source?.let { unobserveFrames(it) }
        disableProduce()

        val cameraIndex = currentCameraIndex ?: 0
        // Records are not cleared here; stopInternal clears them after every export is done.
        val snapshot = records.toMap()
        TGLog.i(TAG, "[stopAllAndExport] cameraIndex=$cameraIndex records=${snapshot.size}")

        // Also covers a stopCurrentAndExport that has already moved the records out of the map.
        if (snapshot.isEmpty()) {
            TGLog.i(TAG, "[stopAllAndExport] records empty, stop directly")
            stopInternal("cancel")
            onComplete?.invoke(emptyList())
            return
        }

        val pending = AtomicInteger(snapshot.size)
        val localResults = mutableListOf<DownloadResult>()

        snapshot.forEach { (channel, record) ->
            val file = buildOutputFile(cameraIndex, channel)
            TGLog.i(
                TAG,
                "[export-start] cameraIndex=$cameraIndex channel=$channel started=${record.isStarted()} path=${file.absolutePath}"
            )
            record.finish(file.absolutePath) { success ->
                TGLog.i(
                    TAG,
                    "[export-done] cameraIndex=$cameraIndex channel=$channel success=$success path=${file.absolutePath}"
                )
                synchronized(localResults) {
                    localResults += DownloadResult(
                        cameraIndex = cameraIndex,
                        channel = channel,
                        success = success,
                        file = if (success) file else null
                    )
                }
                if (pending.decrementAndGet() == 0) {
                    val sorted = synchronized(localResults) { localResults.sortedBy { it.channel } }
                    // Only this camera index's exports are passed on; results of earlier camera
                    // indexes held in results are not part of this list.
                    stopInternal("cancel")
                    onComplete?.invoke(sorted)
                }
            }
        }
    }

    fun cancel() {
        TGLog.i(TAG, "[cancel]")
        // Cancelling still exports whatever the current recorders hold, just without a callback.
        stopAllAndExport(null)
    }

    private fun disableProduce() {
        runCatching { mediaSource?.enableProduce(false) }
    }

    private fun detachCurrentSource() {
        val source = mediaSource ?: return
        unobserveFrames(source)
    }

    private fun requestStopCurrentAndExport(
        cameraIndex: Int,
        reason: String,
        onComplete: (List<DownloadResult>) -> Unit
    ) {
        if (!downloading || stopped || currentCameraIndex != cameraIndex) return
        // The first trigger wins; later no-frame, max-total or duration triggers for the same
        // camera index are ignored until startNextCameraIndex resets the flag.
        if (!exportRequested.compareAndSet(false, true)) return
        TGLog.i(TAG, "[requestStopCurrentAndExport] cameraIndex=$cameraIndex reason=$reason")
        // Posting to the main thread keeps the export on the same looper as the timeouts, whatever
        // thread the trigger came from.
        mainHandler.post {
            stopCurrentAndExport(onComplete)
        }
    }

    private fun stopInternal(reason: String) {
        TGLog.i(TAG, "[stopInternal] reason=$reason")
        // Cancels every pending no-frame timeout, max-total timeout and posted stop for any camera
        // index.
        mainHandler.removeCallbacksAndMessages(null)
        timeoutTask = null
        downloading = false
        stopped = false
        startMs = null
        endMs = null
        pendingCameraIndexes = null
        currentCameraIndex = null
        onStateChanged?.invoke(false)
        runCatching { audioProcessor.release() }
        disableProduce()
        runCatching { mediaSource?.cleanup() }
        runCatching { exportFacade?.disconnect() }
        mediaSource = null
        exportFacade = null
        records.clear()
        channelRecordCreated.clear()
        outputDir = null
        outputFileName = null
    }

    /**
     * Names come from one stem per download, e.g. stem "TG-SD-123": index 0 channel 0 gives
     * TG-SD-123.mp4, index 0 channel 2 gives TG-SD-123_2.mp4, index 1 channel 0 gives
     * TG-SD-123_c1.mp4, and index 2 channel 1 gives TG-SD-123_c2_1.mp4.
     */
    private fun buildOutputFile(cameraIndex: Int, channel: Int): File {
        val baseDir = outputDir ?: defaultOutputDir(context)
        // Used only if no download state is set, for example after stopInternal.
        val baseName = outputFileName ?: "TG-SD-${System.currentTimeMillis()}.mp4"
        val stem = baseName.removeSuffix(".mp4")
        return if (cameraIndex <= 0) {
            if (channel >= 1) {
                File(baseDir, "${stem}_${channel}.mp4")
            } else {
                File(baseDir, "${stem}.mp4")
            }
        } else {
            if (channel >= 1) {
                File(baseDir, "${stem}_c${cameraIndex}_${channel}.mp4")
            } else {
                File(baseDir, "${stem}_c${cameraIndex}.mp4")
            }
        }
    }

    private fun defaultOutputDir(context: Context): File {
        // The DCIM folder under the root of external storage.
        return File(Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM)
    }

    /**
     * file is null whenever success is false.
     */
    data class DownloadResult(
        val cameraIndex: Int,
        val channel: Int,
        val success: Boolean,
        val file: File?
    )

    private fun startNextCameraIndex(
        startMs: Long,
        durationMs: Long,
        videoSize: Pair<Int, Int>?,
        videoSizesByChannel: Map<Int, Pair<Int, Int>>?,
        onComplete: ((List<DownloadResult>) -> Unit)?
    ) {
        /**
         * Stops the chain once a stop-all has begun or the download has been reset.
         */
        if (!downloading || stopped) return
        val cameraIndex = pendingCameraIndexes?.removeFirstOrNull()
        /**
         * An empty queue means every camera index has reported, so results are sorted by
         * cameraIndex, then channel, the state is reset, and the list is delivered.
         */
        if (cameraIndex == null) {
            val sorted = synchronized(results) {
                results
                    .sortedWith(compareBy<DownloadResult> { it.cameraIndex }.thenBy { it.channel })
                    .toList()
            }
            stopInternal("all-camera-indexes-finished")
            onComplete?.invoke(sorted)
            return
        }
        currentCameraIndex = cameraIndex
        /**
         * Without a source the chain ends here, and onComplete is not called.
         */
        val source = mediaSource ?: return

        recordStarted.set(false)
        exportRequested.set(false)
        lastVideoTs.set(0L)
        channelRecordCreated.clear()
        records.clear()
        // The no-frame timeout task is bound to one cameraIndex; drop the previous one
        timeoutTask?.let { mainHandler.removeCallbacks(it) }
        timeoutTask = null

        /**
         * The previous camera index's consumers are removed and production paused before new
         * consumers are attached.
         */
        unobserveFrames(source)
        runCatching { source.enableProduce(false) }
        source.setOnReceiveNextPart(null)

        attachMediaSource(
            storageMediaSource = source,
            cameraIndex = cameraIndex,
            durationMs = durationMs,
            videoSize = videoSize,
            videoSizesByChannel = videoSizesByChannel
        ) { cameraIndexResults ->
            synchronized(results) {
                results += cameraIndexResults
            }
            startNextCameraIndex(
                startMs = startMs,
                durationMs = durationMs,
                videoSize = videoSize,
                videoSizesByChannel = videoSizesByChannel,
                onComplete = onComplete
            )
        }

        /**
         * The seek comes last, so the consumers and timeouts for this camera index are already in
         * place before frames arrive.
         */
        source.seekNewChannel(startMs, cameraIndex)
    }

    /**
     * One no-frame Runnable is reused per camera index so it can be removed and re-posted on every
     * frame.
     */
    private var timeoutTask: Runnable? = null
    /**
     * Kept so that unobserveFrames can detach exactly the consumers that were registered.
     */
    private var videoConsumer: Consumer<MediaFrame>? = null
    private var audioConsumer: Consumer<MediaFrame>? = null

    private fun attachMediaSource(
        storageMediaSource: DeviceStorageMediaSource,
        cameraIndex: Int,
        durationMs: Long,
        videoSize: Pair<Int, Int>?,
        videoSizesByChannel: Map<Int, Pair<Int, Int>>?,
        onCameraIndexComplete: (List<DownloadResult>) -> Unit
    ) {
        scheduleNoFrameTimeout(
            cameraIndex = cameraIndex,
            reason = "no-frame-timeout",
            onComplete = onCameraIndexComplete
        )
        // The hard limit is the clip length plus ten minutes, e.g. a 30000 ms range gives 630000
        // ms.
        val maxTotalTimeoutMs = durationMs + MAX_TOTAL_TIMEOUT_MS
        mainHandler.postDelayed({
            if (!downloading || stopped || currentCameraIndex != cameraIndex) return@postDelayed
            TGLog.i(
                TAG,
                "[direct-max-total-timeout] cameraIndex=$cameraIndex timeoutMs=$maxTotalTimeoutMs lastVideoTs=${lastVideoTs.get()}"
            )
            requestStopCurrentAndExport(cameraIndex, "max-total-timeout", onCameraIndexComplete)
        }, maxTotalTimeoutMs)

        // Each consumer ignores frames once the download is stopped or moved to another camera
        // index, and any frame, audio or video, pushes the no-frame timeout back.
        val videoConsumer = Consumer<MediaFrame> { frame ->
            if (!downloading || stopped || currentCameraIndex != cameraIndex) return@Consumer

            val video = frame.data
            scheduleNoFrameTimeout(
                cameraIndex = cameraIndex,
                reason = "no-frame-timeout",
                onComplete = onCameraIndexComplete
            )
            if (video.timestamp > 0) {
                lastVideoTs.set(video.timestamp)
            }

            val record = getOrCreateRecord(
                cameraIndex = cameraIndex,
                channel = video.subType,
                videoSize = videoSize,
                videoSizesByChannel = videoSizesByChannel,
                durationMs = durationMs,
                onComplete = onCameraIndexComplete
            )
            // The codec id must be set before start; isStarted is checked again because start may
            // not succeed, in which case the frame is dropped and the next frame retries.
            if (!record.isStarted()) {
                record.setCodecId(video.mediaCodec)
                record.start()
            }
            if (record.isStarted()) {
                TGLog.i(TAG, ",timestamp: ${video.timestamp} flag: ${video.flags} sortNO：${video.sortNo}  subType:${video.subType}")
                record.appendVideo(video)
            }
        }
        val audioConsumer = Consumer<MediaFrame> { frame ->
            if (!downloading || stopped || currentCameraIndex != cameraIndex) return@Consumer
            scheduleNoFrameTimeout(
                cameraIndex = cameraIndex,
                reason = "no-frame-timeout",
                onComplete = onCameraIndexComplete
            )
            audioProcessor.handle(frame)
        }
        this.videoConsumer = videoConsumer
        this.audioConsumer = audioConsumer
        storageMediaSource.observeVideoFrame(videoConsumer)
        storageMediaSource.observeAudioFrame(audioConsumer)
    }

    private fun scheduleNoFrameTimeout(
        cameraIndex: Int,
        reason: String,
        onComplete: (List<DownloadResult>) -> Unit
    ) {
        if (!downloading || stopped || currentCameraIndex != cameraIndex) return
        // The Runnable keeps the cameraIndex and callback it was created with;
        // startNextCameraIndex clears timeoutTask so the next index gets a new one.
        val runnable = timeoutTask ?: Runnable {
            if (!downloading || stopped || currentCameraIndex != cameraIndex) return@Runnable
            TGLog.i(
                TAG,
                "[direct-no-frame-timeout] cameraIndex=$cameraIndex timeoutMs=$NO_FRAME_TIMEOUT_MS lastVideoTs=${lastVideoTs.get()}"
            )
            requestStopCurrentAndExport(cameraIndex, reason, onComplete)
        }.also { timeoutTask = it }
        // Removing before posting keeps only one pending copy, so it fires only after 60000 ms
        // with no frames at all.
        mainHandler.removeCallbacks(runnable)
        mainHandler.postDelayed(runnable, NO_FRAME_TIMEOUT_MS)
    }

    private fun unobserveFrames(storageMediaSource: DeviceStorageMediaSource) {
        runCatching {
            // Each removal runs in its own runCatching so a failure on video does not skip audio,
            // and both references are cleared in either case.
            videoConsumer?.let { storageMediaSource.unObserveVideoFrame(it) }
        }
        runCatching {
            audioConsumer?.let { storageMediaSource.unObserveAudioFrame(it) }
        }
        videoConsumer = null
        audioConsumer = null
    }

    private fun getOrCreateRecord(
        cameraIndex: Int,
        channel: Int,
        videoSize: Pair<Int, Int>?,
        videoSizesByChannel: Map<Int, Pair<Int, Int>>?,
        durationMs: Long,
        onComplete: (List<DownloadResult>) -> Unit
    ): DeviceScreenRecord {
        // The first video frame of a channel creates its recorder; later frames reuse it.
        val existing = records[channel]
        if (existing != null) return existing
        val created = DeviceScreenRecord(context).apply {
            (videoSizesByChannel?.get(channel) ?: videoSize)
                ?.let { size ->
                    if (size.first > 0 && size.second > 0) {
                        witdh = size.first
                        height = size.second
                    }
                }
            recordStatusObserver = object : DeviceScreenRecord.RecordStatusObserver {
                override fun onStart() {
                    if (downloading && !stopped && recordStarted.compareAndSet(false, true)) {
                        TGLog.i(TAG, "[direct-record] cameraIndex=$cameraIndex started")
                        statusObserver?.onStart()
                    }
                }

                override fun onComplete(success: Boolean, path: String) {
                    statusObserver?.onComplete(success, path)
                }

                override fun onDurationUpdate(duration: Long) {
                    statusObserver?.onDurationUpdate(duration)
                    TGLog.i(
                        TAG,
                        "[record-duration] cameraIndex=$cameraIndex channel=$channel duration=$duration expected=$durationMs"
                    )
                    // The recorder's own duration ends the camera index, e.g. expected 30000 and
                    // reported 30040 requests the export; any channel reaching it ends all
                    // channels of that index.
                    if (downloading && !stopped &&
                        currentCameraIndex == cameraIndex &&
                        !exportRequested.get() &&
                        durationMs > 0 &&
                        duration >= durationMs
                    ) {
                        requestStopCurrentAndExport(
                            cameraIndex = cameraIndex,
                            reason = "reach-duration-by-recorder duration=$duration expected=$durationMs",
                            onComplete = onComplete
                        )
                    }
                }
            }
        }
        // putIfAbsent keeps one recorder per channel if two frames race; the losing instance is
        // discarded and never started.
        val previous = records.putIfAbsent(channel, created)
        val record = previous ?: created
        if (channelRecordCreated.putIfAbsent(channel, true) == null) {
            TGLog.i(
                TAG,
                "[record-created] cameraIndex=$cameraIndex channel=$channel size=${(videoSizesByChannel?.get(channel) ?: videoSize)?.first}x${(videoSizesByChannel?.get(channel) ?: videoSize)?.second}"
            )
        }
        if (previous != null) {
            TGLog.w(TAG, "[record-created-race] cameraIndex=$cameraIndex channel=$channel used existing instance")
        }
        return record
    }

    companion object {
        const val TAG = "DeviceStorageDownloader"
        const val POLL_INTERVAL_MS = 1000L
        /**
         * NO_FRAME_TIMEOUT_MS is the silence allowed between frames; MAX_TOTAL_TIMEOUT_MS is added
         * on top of the requested duration.
         */
        const val NO_FRAME_TIMEOUT_MS = 60000L
        const val MAX_TOTAL_TIMEOUT_MS = 600000L
    }
}
