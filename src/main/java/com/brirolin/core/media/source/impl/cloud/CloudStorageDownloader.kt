/*
 * Downloads a time range of cloud-stored device video and records it into MP4 files, one recorder
 * per frame channel. A download call fetches a server config that must permit device video
 * downloads, while the media source reports its own init separately; whichever of the two arrives
 * second posts the start to the main-thread handler, and the downloadStarted flag lets production
 * start only once. Video and audio frames from the source add to dataBytes and are fed to
 * per-channel DeviceScreenRecord instances, each created on that channel's first frame. After
 * successful completion or an error, a delayed finish exports every record, keeps one result per
 * channel and hands the results to the observer after a 200 ms quiet period, then destroys the
 * downloader and reports the byte count if any bytes arrived.
 */
package com.brirolin.core.media.source.impl.cloud

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.util.Consumer
import app.keys.StringUtils
import app.logging.LogHelper
import com.google.gson.annotations.SerializedName
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.backend.service.ep.LogAppender
import com.brirolin.core.backend.service.request.Http
import com.brirolin.core.backend.service.request.HttpResponse
import com.brirolin.core.buffering.BoolLogHelper
import com.brirolin.core.data.structure.Ret
import com.brirolin.core.media.render.DeviceScreenRecord
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.StorageDownloader
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import java.io.File
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

class CloudStorageDownloader(
    private val context: Context,
    private val deviceId: String
) : StorageDownloader() {

    /**
     * One exported file outcome per channel; path is the exported file when a target path was
     * resolved.
     */
    data class DownloadResult(
        val channel: Int,
        val success: Boolean,
        val path: String? = null,
    )


    /**
     * Server config read in handleConfigResponse; JSON keys map through the SerializedName
     * annotations, and only downloadDeviceVideoPermitted affects the flow.
     */
    data class ConfigDetail(
        @SerializedName("create_at")
        var createAt: Long? = 0,

        @SerializedName("update_at")
        var updateAt: Long? = 0,

        @SerializedName("download_device_video_permitted")
        var downloadDeviceVideoPermitted: Int? = 0,
        @SerializedName("app_id")
        var appId: String?
    ) {
        override fun toString(): String {
            return "ConfigDetail(createAt=$createAt, updateAt=$updateAt, downloadDeviceVideoPermitted=$downloadDeviceVideoPermitted, appId=$appId)"
        }
    }


    private val TAG = "CloudStorageDownloader"
    private val timeZone = TimeZone.getDefault()

    private var mediaSource: CloudStorageMediaSource = CloudStorageMediaSource(context, deviceId)

    /**
     * Keyed by frame subType (the channel); filled by getOrCreateRecord from the frame callback
     * and read by finishRecord and the PCM audio path, hence concurrent maps.
     */
    private val screenRecords = ConcurrentHashMap<Int, DeviceScreenRecord>()
    /**
     * Used only so the record-created log line is written once per channel.
     */
    private val recordCreated = ConcurrentHashMap<Int, Boolean>()
    /**
     * Holds at most one entry per channel until notifyDownloadResults sends and clears it.
     */
    private var downloadResults = mutableListOf<DownloadResult>()

    private var fileUrl: String? = null

    /**
     * Set by the source's init callback; download() starts only if this is already true, otherwise
     * onInitSuccess starts it later.
     */
    private var ossInitSuccess = false
    private var downloadStarted = false
    /**
     * True once the source reports onSuccess and reset by onDataSourceChanged; onComplete uses it
     * to choose between finishing the records and reporting an error.
     */
    private var obtainSuccess = false

    private var startTime = 0L
    private var seekTime = 0L


    /**
     * Running total of audio and video payload bytes; it is reset per download and, when positive,
     * sent by destroy() to the stats endpoint.
     */
    private var dataBytes = 0L

    private var cloudStorageDownloadCompleted = false

    /**
     * Set only when the fetched config allows downloading; the source's init callback checks it so
     * the start happens whichever side finishes last.
     */
    private var downloadPermitted = false

    /**
     * Frames go through the companion to handleVideoFrame, while audio goes through the
     * renderAudio override so its bytes are counted too.
     */
    private val videoFrameConsumer = Consumer<MediaFrame> { dispatchVideoFrame(this, it) }
    private val audioFrameConsumer = Consumer<MediaFrame>(::renderAudio)

    private var dcimDirPath =
        Environment.getExternalStorageDirectory().toString() + File.separator + Environment.DIRECTORY_DCIM
    private var mainHandler = Handler(Looper.getMainLooper())

    var resultHandler = Handler(Looper.getMainLooper())

    /**
     * Source obtain failures are passed straight to the observer's onError, using an empty message
     * when none is given.
     */
    private val obtainStatusConsumer = Consumer<Ret> { notifyDownloadError(this, it) }


    init {

        TGLog.i(TAG, "[CloudStorageDownloader] init")
        mediaSource.setObtainStatusObserver(object : CloudStorageMediaSource.ObtainStatusObserver {
            override fun onComplete() {
                Log.i(TAG, "[ObtainStatus-Observer][onComplete] ")
                // Marked before the branch so cancel() logs the completed state in either outcome.
                cloudStorageDownloadCompleted = true
                // 检查是否获取成功
                if (obtainSuccess){
                    TGLog.i(TAG,"[onComplete] finishRecord")
                    // 延迟结束录制
                    scheduleFinishRecord(1000L)
                } else {
                    // Completion without any onSuccess since the last data source change counts as
                    // failure, and no records are finished on this path.
                    downloaderStatusObserver?.onError(-1, "download failed")
                }
            }

            override fun onStart(time: Long) {
                Log.i(TAG, "[ObtainStatus-Observer][onStart] time = ${time.asTime(timeZone)}")
                // Clearing the queue drops any pending finish or start post, so a new obtain round
                // is not cut short by an earlier scheduled finish.
                mainHandler.removeCallbacksAndMessages(null)

            }

            override fun onError(time: Long, code: Int, message: String) {
                Log.i(
                    TAG,
                    "[ObtainStatus-Observer][onError] time = ${time.asTime(timeZone)}, code = $code, message = $message "
                )

                // 统一触发结束录制
                scheduleFinishRecord(2000L)
            }

            override fun onDataSourceChanged(dataSource: CloudStorageMediaSource.DataSource) {
                obtainSuccess = false
                Log.i(
                    TAG,
                    "[ObtainStatus-Observer][onDataSourceChanged] ${dataSource.startTime?.asTime(timeZone)} ----> ${dataSource.endTime?.asTime(timeZone)}"
                )

            }

            override fun onInitSuccess() {
                Log.i(TAG, "[ObtainStatus-Observer][onInitSuccess] ")
                ossInitSuccess = true
                if (downloadPermitted) {
                    mainHandler.post {
                        // Config already allowed the download, so init finishing second triggers
                        // the start here.
                        runStartVideoDownload(this@CloudStorageDownloader)
                    }
                }

            }

            override fun onSuccess(time: Long) {
                obtainSuccess = true
                Log.i(TAG, "[ObtainStatus-Observer][onSuccess] time = ${time.asTime(timeZone)}")
            }

        })

        mediaSource.observeSourceObtainStatus(obtainStatusConsumer)
        mediaSource.observeVideoFrame(videoFrameConsumer)
        mediaSource.observeAudioFrame(audioFrameConsumer)
    }

    var downloaderStatusObserver: DownloaderStatusObserver? = null

    /**
     * Stops frame production and drops the records without finishing them, so nothing is exported;
     * resetting downloadStarted lets a later start run again.
     */
    fun cancel() {

        BoolLogHelper.appendBoolAndLog(
            StringBuilder().append("[cancel] startDownloader: ").append(downloadStarted)
                .append(", cloudStorageDownloadCompleted: ").append(cloudStorageDownloadCompleted)
                .append(", downloadDeviceVideoPermittedCompleted: "), downloadPermitted, TAG
        )
        mediaSource.enableProduce(false)
        screenRecords.clear()
        recordCreated.clear()
        downloadStarted = false
    }

    override fun destroy() {
        super.destroy()
        // Nothing to report when no frame data arrived, e.g. a download cancelled before the first
        // frame.
        if (dataBytes <= 0) {
            return
        }
        reportStreamingRecord(reportConsumer())


    }

    /**
     * Ranges without both ends are ignored. Unless the source is a timelapse with a non-empty file
     * list, the range is capped at 30 s: start 1000 and end 50000 becomes end 31000. The start is
     * also kept as the seek position used when production begins.
     */
    fun setDataSource(dataSource: CloudStorageMediaSource.DataSource) {
        TGLog.i(TAG, "[setDataSource] dataSource = $dataSource")
        if (dataSource.startTime == null || dataSource.endTime == null) {
            TGLog.e(TAG, "[setDataSource] dataSource startTime or endTime is null")
            return
        }

        val maxDuration = 30 * 1000
        val files = dataSource.files
        if (dataSource.tag != "timelapse" || files == null || files.isEmpty()) {
            if (dataSource.startTime!! + maxDuration < dataSource.endTime!!) {
                dataSource.endTime = dataSource.startTime!! + maxDuration
                LogAppender.appendAndLog(
                    StringBuilder("[setDataSource] dataSource endTime is too long, set to "),
                    dataSource.endTime?.asTime(timeZone), TAG
                )
            }
        }

        mediaSource.setDataSource(dataSource)
        seekTime = dataSource.startTime ?: 0
    }

    fun download() {

        download("") {
            // do nothing
        }
    }


    fun download(consumer: Consumer<Ret>) {
        download("", consumer)
    }

    /**
     * Resets per-download state before the config request, so byte counts and record flags from an
     * earlier run do not carry over. An empty fileUrl means exported files are finished without a
     * target path.
     */
    fun download(fileUrl: String, consumer: Consumer<Ret>) {
        this.fileUrl = fileUrl
        TGLog.i(TAG, "[download] observeVideoFrame fileUrl = $fileUrl ")
        cloudStorageDownloadCompleted = false
        dataBytes = 0L
        downloadPermitted = false
        downloadStarted = false
        recordCreated.clear()
        fetchConfig { ret ->
            if (ret.success) {
                downloadPermitted = true
                BoolLogHelper.appendBoolAndLog(
                    StringBuilder().append("[download] downloadDeviceVideoPermitted success ossInitStatus:"),
                    ossInitSuccess, TAG
                )
                if (ossInitSuccess) {
                    // Posted to the main looper so the start always runs on the same thread as the
                    // init-side start, where the downloadStarted check prevents a double start.
                    mainHandler.post {
                        runStartVideoDownload(this@CloudStorageDownloader)
                    }
                }
            } else {
                // A refused or failed config means production never starts for this call.
                downloaderStatusObserver?.onError(ret.code, ret.message)
                TGLog.i(TAG, "[download] downloadDeviceVideoPermitted error = ${ret.message}")
            }
        }

    }


    /**
     * Guarded so that the config and init callbacks can both reach it and only the first call
     * seeks and enables production. startTime is the wall-clock moment sent later as start_time in
     * the stats report.
     */
    private fun startVideoDownload() {
        if (downloadStarted) {
            return
        }
        downloadStarted = true
        startTime = System.currentTimeMillis()
        screenRecords.clear()
        recordCreated.clear()
        TGLog.i(TAG, "[startVideoDownload] ")
        mediaSource.seek(seekTime)
        mediaSource.enableProduce(true)
    }

    private fun scheduleFinishRecord(delayMs: Long) {
        // Removing all messages first leaves only the newest scheduled finish; any earlier finish
        // or pending start post is dropped too.
        mainHandler.removeCallbacksAndMessages(null)
        mainHandler.postDelayed({
            runFinishRecord(this)
        }, delayMs)
    }

    /**
     * Works on a snapshot so records added during export are not visited. Each record is finished
     * with a path built from fileUrl, then destroy() runs at once, while the exports complete
     * later through their callbacks.
     */
    private fun finishRecord() {
        TGLog.i(TAG, "[finishRecord] ")
        val recordsSnapshot = screenRecords.toMap()
        var startedCount = 0
        if (recordsSnapshot.isNotEmpty()) {
            for ((_, r) in recordsSnapshot) {
                if (r.isStarted()) startedCount++
            }
        }
        TGLog.i(TAG, "[finishRecord] recordsSnapshot=${recordsSnapshot.size}, started=$startedCount")
        recordsSnapshot.forEach { (index, screenRecord) ->
            TGLog.i(TAG, "[finishRecord] index = $index")
            var fileName = "TG-" + "${System.currentTimeMillis()}" + ".mp4"
            // Channel 0 keeps the plain name and higher channels get a suffix, e.g. channel 2
            // gives TG-<millis>_2.mp4.
            if (index >= 1) {
                fileName = "TG-" + "${System.currentTimeMillis()}" + "_$index" + ".mp4"
            }

            LogAppender.appendAndLog(StringBuilder("[finishRecord] sdDirPath = "), fileUrl, TAG)
            val file = fileUrl?.takeIf { it.isNotEmpty() }?.let { path ->
                val targetFile = File(path)
                // A target ending in .mp4 is treated as a file name: channel 0 uses the base name
                // with .mp4 added through StringUtils, and channel 1 of clip.mp4 becomes
                // clip_1.mp4 in the same folder. Any other path is treated as a directory for the
                // TG- names.
                if (targetFile.extension == "mp4") {
                    // 如果 sdDirPath 是 .mp4 文件，就拼接下标（如果 index > 0）
                    val baseName = targetFile.nameWithoutExtension
                    val newName = if (index >= 1) {
                        "$baseName" + "_$index" + ".mp4"
                    } else {
                        StringUtils.appendExtension(baseName, ".mp4")
                    }

                    File(targetFile.parent, newName)
                } else {
                    // 如果 sdDirPath 是目录，就正常拼接 fileName
                    File(targetFile, fileName)
                }
            }
            file?.let { f ->
                TGLog.i(TAG, "[export-start] channel=${index} started=${screenRecord.isStarted()} path=${f.absolutePath}")
                screenRecord.finish(f.absolutePath) { success ->
                    onExportDone(this, index, f, success)
                }
            } ?: run {
                // file 为 null 时也要结束录制
                TGLog.i(TAG, "[finishRecord] file = null, channel=${index} started=${screenRecord.isStarted()}")
                // Without a target path the record is still finished, but its result only goes to
                // the log and never into downloadResults.
                screenRecord.finish { success ->
                    onTempExportDone(this, success)
                }
            }
        }

        destroy()

    }

    /**
     * Sends the device id, start time, byte total and fixed download/cloud markers to the stats
     * endpoint; the outcome goes to the given consumer.
     */
    private fun reportStreamingRecord(consumer: Consumer<Ret>) {
        Http.build()
            .path("v2/stats/report/streaming-record")
            .param("uuid", deviceId)
            .param("start_time", startTime)
            .param("p2p_mode", "download")
            .param("data_bytes", dataBytes)
            .param("type", "cloud")
            .post { response ->
                handleReportResponse(consumer, response)

            }

    }

    private fun fetchConfig(consumer: Consumer<Ret>) {
        Http.build()
            .path("v2/config/detail")
            .get { response ->
                handleConfigResponse(consumer, response)
            }
    }

    /**
     * Uses check-then-putIfAbsent: if another thread stored a record for the channel first, that
     * one is returned and the new one is dropped. Default size is copied from the downloader only
     * into zero fields and only when positive; with syncResolution false both witdh and height
     * must be positive, so 1280x0 sets neither, while with it true 1280x0 sets only witdh.
     */
    fun getOrCreateRecord(channel: Int, codecId: Int): DeviceScreenRecord {
        val existing = screenRecords[channel]
        if (existing != null) return existing
        var r = DeviceScreenRecord(context)
        r.setCodecId(codecId)
        TGLog.i(
            TAG,
            "[record-create] subType=$channel syncResolution=$syncResolution downloader=$witdh"
                .plus("x$height")
        )
        val dw = witdh
        val dh = height
        val hasResolution = syncResolution || (dw > 0 && dh > 0)
        if (r.witdh == 0 && hasResolution && dw > 0) r.witdh = dw
        if (r.height == 0 && hasResolution && dh > 0) r.height = dh
        TGLog.i(TAG, "[renderVideo] set default resolution: ${r.witdh}x${r.height}")
        r.recordStatusObserver = object : DeviceScreenRecord.RecordStatusObserver {
            override fun onStart() {
                // Fires once for each record that starts, so multi-channel downloads report
                // onStart more than once.
                downloaderStatusObserver?.onStart()
            }

            override fun onComplete(success: Boolean, path: String) {
                TGLog.i(TAG, "[onComplete] success = $success,subType = $channel  path = $path")
                // 先存储每个通道的结果
                addOrUpdateDownloadResult(channel, success, path)


            }

            override fun onDurationUpdate(duration: Long) {

            }
        }
        val prev = screenRecords.putIfAbsent(channel, r)
        if (prev != null) r = prev
        if (recordCreated.putIfAbsent(channel, true) == null) {
            LogHelper.logWithIndex("[record-created] subType=", channel, TAG)
        }
        if (prev != null) {
            TGLog.w(TAG, "[record-created-race] subType=$channel used existing instance")
        }

        return r
    }


    override fun renderAudio(mediaFrame: MediaFrame) {
        // Frames with no payload add zero.
        dataBytes += mediaFrame.data.data?.size ?: 0
        super.renderAudio(mediaFrame)
    }

    var syncResolution: Boolean = false

    override fun onPcmAudioFrameReady(avFrames: AVFrames) {
        super.onPcmAudioFrameReady(avFrames)
        // Every decoded PCM batch goes into all current records, so all channels share one audio
        // track.
        for ((_, screenRecord) in screenRecords) {
            screenRecord.appendAudio(avFrames)
        }
    }


    private fun handleVideoFrame(mediaFrame: MediaFrame) {
        // Bytes are counted before the codec check, so frames skipped for codec 0 still count
        // toward the reported total.
        dataBytes += mediaFrame.data.data?.size ?: 0
        val codecId = mediaFrame.data.getMediaCodec()
        val channel = mediaFrame.data.subType
        if (codecId == 0) return
        var screenRecord = getOrCreateRecord(channel, codecId)
        // Set on every frame as well as at creation, so a record created earlier follows the codec
        // of the newest frame.
        screenRecord.setCodecId(codecId)
        if (!screenRecord.isStarted()) {
            screenRecord.start()
        }
        screenRecord.appendVideo(mediaFrame.data)

    }

    private fun handleConfigResponse(consumer: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            val configDetail = response.parse(ConfigDetail::class.java)
            if (configDetail == null) {
                consumer.accept(Ret.error(-1, "error while parse from json"))
            } else {
                // Only the exact value 1 permits downloads; a missing value or 0 is refused with
                // code -1.
                if (configDetail.downloadDeviceVideoPermitted != 1) {
                    consumer.accept(
                        Ret.error(
                            -1,
                            "Downloading device videos is not allowed, please contact the platform."
                        )
                    )
                } else {
                    consumer.accept(Ret.success())
                }

            }
        } else {
            // Server failures fall back to code -1 and an empty message when fields are absent.
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun handleReportResponse(consumer: Consumer<Ret>, response: HttpResponse) {
        if (response.isSuccess) {
            consumer.accept(Ret.success())
        } else {
            consumer.accept(Ret.error(response.code ?: -1, response.message ?: ""))
        }
    }

    private fun addOrUpdateDownloadResult(channel: Int, success: Boolean, filePath: String?) {
        // 检查是否已经存在该 channel
        val existing = downloadResults.find { it.channel == channel }
        // The first result for a channel wins; later ones are only logged.
        if (existing == null) {
            // 不存在才添加
            downloadResults.add(
                DownloadResult(
                    channel = channel,
                    success = success,
                    path = filePath
                )
            )
        } else {
            TGLog.i(TAG, "[addOrUpdateDownloadResult] Channel $channel already exists in downloadResults")
        }

        // 延迟 200ms 执行
        resultHandler.removeCallbacksAndMessages(null)
        // Each call cancels the pending notify and reposts it, so the observer is called once, 200
        // ms after the last channel result arrives.
        resultHandler.postDelayed({
            notifyDownloadResults(this)
        }, 200L)
    }


    /**
     * Callbacks arrive on the main looper for the posted paths; onError can be called from the
     * config, obtain-status or completion paths.
     */
    interface DownloaderStatusObserver {
        fun onStart()

        @Deprecated(
            "Use onComplete(results: List<DownloadResult>) instead. New method uses a unified result object for better type safety."
        )
        fun onComplete(channel: Int, success: Boolean, path: String)

        fun onComplete(results: MutableList<DownloadResult>)
        fun onError(code: Int, message: String)
    }


    private fun reportConsumer() = Consumer<Ret> {
    }


    companion object {


        @JvmStatic
        private fun runStartVideoDownload(downloader: CloudStorageDownloader) {
            downloader.startVideoDownload()
        }


        @JvmStatic
        private fun runFinishRecord(downloader: CloudStorageDownloader) {
            downloader.finishRecord()
        }

        @JvmStatic
        private fun dispatchVideoFrame(downloader: CloudStorageDownloader, frame: MediaFrame) {
            downloader.handleVideoFrame(frame)
        }

        /**
         * Passes a null message as an empty string.
         */
        private fun notifyDownloadError(downloader: CloudStorageDownloader, ret: Ret) {
            downloader.downloaderStatusObserver?.onError(ret.code, ret.message ?: "")
        }

        @JvmStatic
        private fun notifyDownloadResults(downloader: CloudStorageDownloader) {
            // The observer receives the list itself, which is cleared right after this call
            // returns, so an observer that keeps the results must copy them.
            downloader.downloaderStatusObserver?.onComplete(downloader.downloadResults)
            downloader.downloadResults.clear()
        }

        @JvmStatic
        private fun onExportDone(downloader: CloudStorageDownloader, index: Int, file: File, success: Boolean) {
            TGLog.i(downloader.TAG, "[export-done] channel=${index} success=${success} path=${file.absolutePath}")
            // 存储该通道的结果
            val result = DownloadResult(
                channel = index,
                success = success,
                path = file.absolutePath
            )
            // This goes through the per-channel check and the debounced notification.
            downloader.addOrUpdateDownloadResult(result.channel, result.success, result.path)
            if (success) {
                Log.i(downloader.TAG, "[ObtainStatus-Observer][onComplete] 录屏已保存到 ${file.absolutePath}")
            } else {
                Log.i(downloader.TAG, "[ObtainStatus-Observer][onComplete] 录屏保存失败")
            }
        }

        @JvmStatic
        private fun onTempExportDone(downloader: CloudStorageDownloader, success: Boolean) {
            if (success) {
                Log.i(downloader.TAG, "[ObtainStatus-Observer][onComplete] 录屏已保存在临时目录")
            } else {
                Log.i(downloader.TAG, "[ObtainStatus-Observer][onComplete] 录屏保存失败")
            }
        }
    }
}
