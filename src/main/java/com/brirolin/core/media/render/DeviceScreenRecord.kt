/*
 * Records an incoming audio and video frame stream into a time-named MP4 cache file, and can then
 * copy that file into the shared video collection through MediaStore. start chooses a recorder and
 * opens the file. appendVideo and appendAudio are serialized by one lock: they drop frames until a
 * key frame arrives, detect timestamp gaps and rewrite later timestamps so the file stays
 * continuous. finish closes the recorder and marks the cache ready; export needs that flag, copies
 * the cache out and deletes it. Observer callbacks are posted to the main thread, while the finish
 * overloads taking a consumer do their file work on TGThreadPool.
 */
package com.brirolin.core.media.render

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore

import androidx.core.util.Consumer

import com.brirolin.base.toolkit.FileUtil
import com.brirolin.base.toolkit.GlobalApplicationContext
import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.base.toolkit.address
import com.brirolin.core.video.Mp4Core
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.VideoFileBaseRecorder
import com.tg.data.media.VideoFileMp4WriterRecorder
import com.tg.data.media.VideoFileScaleJpgRecorder
import com.tg.data.media.VideoFileScaleRecorder

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.math.abs

/**
 * Holds the state of one recording at a time; start must run before frames are appended, and
 * finish must run before export.
 */
class DeviceScreenRecord(private val context: Context) {
    /**
     * Shared by the two append methods and finish() so frames are not written while the recorder
     * is being ended; start and export do not take it.
     */
    private val lock: Lock = ReentrantLock()
    /**
     * Value returned by recorder.begin; non-zero means a recording is open, and finish() sets it
     * back to zero on every path.
     */
    private var recordIndex: Long = 0

    // 缓存文件是否可使用
    var isCacheReady: Boolean = false
    /**
     * Stops a second export from starting while one is copying; cleared on both success and copy
     * failure.
     */
    private var exporting: Boolean = false
    /**
     * Set only through setCodecId, which rewrites some incoming values, and passed to
     * recorder.begin.
     */
    private var codecId: Int = 0
    /**
     * Set by a video frame whose flags equal 1 and cleared by a video timestamp gap; while false,
     * both video and audio frames are discarded.
     */
    private var keyFrameReceived: Boolean = false
    /**
     * Running sum of timestamp differences between accepted consecutive video frames; a gap adds
     * zero.
     */
    private var duration: Long = 0
    /**
     * Source timestamp of the last accepted video frame; zero means none yet, which is how the
     * first frame and the start notification are detected.
     */
    private var lastVideoTimestamp: Long = 0
    private var lastSortNo: Int = 0
    /**
     * Rewritten timestamp of the last written video frame; used only once timestampShifted is set,
     * and stays zero until the first gap seeds it.
     */
    private var lastVideoRecordTimestamp: Long = 0
    /**
     * Audio counterpart of lastVideoRecordTimestamp, seeded at an audio gap or at the first
     * shifted audio frame.
     */
    private var lastAudioRecordTimestamp: Long = 0
    private var lastAudioTimestamp: Long = 0
    /**
     * Cache MP4 created by start; its path is reported to observers, and the file is deleted after
     * a successful export.
     */
    private var outputFile: File? = null
    /**
     * Passed with height to the recorder; if either is zero, start uses VideoFileMp4WriterRecorder
     * whatever the codec or isScale.
     */
    var witdh: Int = 0
    var height: Int = 0

    /**
     * Selects VideoFileScaleRecorder in start when a size is set and isJpgCodec is false.
     */
    var isScale: Boolean = false

    var recordStatusObserver: RecordStatusObserver? = null
    var recordingLifecycleObserver: RecordingLifecycleObserver? = null

    /**
     * Every observer callback is posted through this handler, so it runs on the main looper
     * whichever thread appended or finished.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var recorder: VideoFileBaseRecorder? = null
    /**
     * Set at the first video gap and cleared only by start; from then on video and audio
     * timestamps are replaced with the rewritten sequence.
     */
    private var timestampShifted = false
    /**
     * Small frames held back by assembleFrame until a frame over the size threshold arrives to be
     * joined with them.
     */
    private val pendingFrames: MutableList<AVFrames> = mutableListOf()
    /**
     * Time of start, used once to log how long the first accepted video frame took to arrive, then
     * zeroed.
     */
    private var launchTime = 0L

    interface RecordStatusObserver {

        fun onDurationUpdate(duration: Long)

        fun onStart()

        /**
         * Every completion path, including the export overload, passes the cache file path here,
         * or an empty string when no file was created.
         */
        fun onComplete(success: Boolean, path: String)

    }

    /**
     * onStart is called directly from start; onStop arrives through the main handler when either
     * finish overload runs.
     */
    interface RecordingLifecycleObserver {
        fun onStart()

        fun onStop()
    }


    /**
     * Log prefix; the init block replaces it with the value of address().
     */
    var instanceIdentity: String = ""

    /**
     * Maps three incoming ids to other stored values and keeps any other as it is; for example 79
     * is stored as 12, which isJpgCodec then accepts. Call it before start, since start reads
     * codecId.
     */
    fun setCodecId(codecId: Int) {
        when (codecId) {
            78 -> this.codecId = 1
            79 -> this.codecId = 12
            80 -> this.codecId = 13
            else -> this.codecId = codecId
        }
    }

    /**
     * True between a start whose begin returned non-zero and the next finish().
     */
    fun isStarted(): Boolean {
        return recordIndex != 0L
    }


    /**
     * Selects the VideoFileScaleJpgRecorder branch in start when a size is set.
     */
    private fun isJpgCodec(): Boolean {
        return (codecId == 12 || codecId == 10)
    }

    /**
     * Calls the lifecycle onStart before anything else, so the observer hears onStart even when
     * begin returns zero and this method returns false.
     */
    fun start(): Boolean {
        recordingLifecycleObserver?.onStart()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS")
        val MP4_CACHE_FILE_NAME = "video_record_${dateFormat.format(Date())}.mp4"
        TGLog.i(
            TAG,
            "[start] MP4_CACHE_FILE_NAME: $MP4_CACHE_FILE_NAME"
        )
        // A missing parent folder is created, and an existing file of the same name is deleted so
        // begin writes to an empty path.
        outputFile = File(FileUtil.getDiskFileDir(context, MP4_CACHE_FILE_NAME).absolutePath)
        if (null != outputFile!!.parentFile) {
            if (!outputFile!!.parentFile.exists()) {
                outputFile!!.parentFile.mkdirs()
            }
        }
        if (outputFile!!.exists()) {
            TGLog.i(TAG, "[start] remove exist cache.")
            outputFile!!.delete()
        }
        Mp4Core.init()
        // Branch order matters: a zero width or height wins over codec and isScale, then a jpg
        // codec wins over isScale.
        recorder = if ((witdh == 0 || height == 0)) {
            VideoFileMp4WriterRecorder().apply {
                setWidth(this@DeviceScreenRecord.witdh)
                setHeight(this@DeviceScreenRecord.height)
            }
        } else if (isJpgCodec()) {
            VideoFileScaleJpgRecorder().apply {
                setWidth(this@DeviceScreenRecord.witdh)
                setHeight(this@DeviceScreenRecord.height)
            }
        } else if (isScale) {
            VideoFileScaleRecorder().apply {
                setWidth(this@DeviceScreenRecord.witdh)
                setHeight(this@DeviceScreenRecord.height)
            }
        } else {
            VideoFileBaseRecorder().apply {
                setHeight(this@DeviceScreenRecord.height)
                setWidth(this@DeviceScreenRecord.witdh)
            }
        }
        recordIndex = recorder!!.begin(outputFile!!.absolutePath, codecId)
        // Frame state is reset after begin, so the new recording waits for a key frame and starts
        // with zero duration and no timestamp shift.
        keyFrameReceived = false
        isCacheReady = false
        duration = 0
        lastVideoTimestamp = 0
        lastSortNo = 0
        timestampShifted = false
        lastAudioTimestamp = 0
        lastAudioRecordTimestamp = 0
        lastVideoRecordTimestamp = 0
        launchTime = System.currentTimeMillis()
        TGLog.i(
            TAG,
            "[${instanceIdentity}][start] started, recordIndex = $recordIndex, codec = $codecId RecorderName = ${recorder!!.name}"
        )
        TGLog.i(
            TAG,
            "[${instanceIdentity}][start] width = $witdh, height = $height"
        )
        return recordIndex != 0L
    }

    private fun notifyStart() {
        recordStatusObserver?.apply {
            onStart()
        }
    }

    private fun notifyDurationUpdate() {
        recordStatusObserver?.apply {
            onDurationUpdate(duration)
        }
    }

    private fun notifyStop() {
        recordingLifecycleObserver?.apply {
            onStop()
        }
    }

    /**
     * This and the four completion helpers below send the same onComplete call, with only the
     * success flag differing.
     */
    private fun notifyFinishSuccess() {
        recordStatusObserver?.apply {
            onComplete(true, outputFile?.absolutePath ?: "")
        }
    }

    private fun notifyFinishFailure() {
        recordStatusObserver?.apply {
            onComplete(false, outputFile?.absolutePath ?: "")
        }
    }

    private fun notifyStopOnFinish() {
        recordingLifecycleObserver?.apply {
            onStop()
        }
    }

    private fun notifyExportSuccess() {
        recordStatusObserver?.apply {
            onComplete(true, outputFile?.absolutePath ?: "")
        }
    }

    private fun notifyExportFailure() {
        recordStatusObserver?.apply {
            onComplete(false, outputFile?.absolutePath ?: "")
        }
    }

    private fun notifyFinishFailedForExport() {
        recordStatusObserver?.apply {
            onComplete(false, outputFile?.absolutePath ?: "")
        }
    }

    /**
     * Audio is written only after a video key frame and while a recording is open. A jump over 300
     * between consecutive audio timestamps drops that frame. Example: last 1000, new 5000 gives
     * diff 4000; lastAudioRecordTimestamp becomes 1200 if unset, lastAudioTimestamp becomes 5000,
     * and nothing is written.
     */
    fun appendAudio(avFrames: AVFrames) {
        lock.withLock {
            val audioTimestamp = avFrames.timestamp
            var timestampDiff: Long = 0
            // 检查音频时间戳是否连续
            if (lastAudioTimestamp != 0L) {
                timestampDiff = avFrames.timestamp - lastAudioTimestamp
                if (abs(timestampDiff) - 300 > 0) {
                    if (lastAudioRecordTimestamp == 0L) {
                        lastAudioRecordTimestamp = lastAudioTimestamp + 200
                    }
                    TGLog.d(
                        TAG,
                        "[appendAudio] [] lastAudioTimeStamp:" + lastAudioTimestamp + "  " + lastAudioRecordTimestamp
                    )
                    // 不连续的话重新设置上一个音频时间戳标记
                    lastAudioTimestamp = audioTimestamp
                    // The gap frame's timestamp stays as the new reference, so the next frame at
                    // 5040 compares against 5000 and gives diff 40.
                    return@withLock
                }
            }
            // Checked after the gap test, so gaps are still tracked while waiting for a key frame,
            // but lastAudioTimestamp is not updated on this path.
            if (!keyFrameReceived) {
                return@withLock
            }
            // 保存当前时间戳
            lastAudioTimestamp = audioTimestamp
            // A new frame object is written, so assigning the rewritten timestamp leaves the
            // caller's frame unchanged.
            val audioFrame = AVFrames(avFrames.flags, avFrames.data, avFrames.timestamp).apply {
                this.copyRuntimeMetadataFrom(avFrames)
            }
            // 时间戳补偿
            if (timestampShifted) {
                if (lastAudioRecordTimestamp == 0L) {
                    lastAudioRecordTimestamp = audioTimestamp - timestampDiff
                }
                lastAudioRecordTimestamp += timestampDiff
                audioFrame.timestamp = lastAudioRecordTimestamp
            }
            TGLog.d(
                TAG,
                "[appendAudio] lastAudioTimeStamp:" + lastAudioTimestamp + " lastAudioRecordTimeStamp:" + lastAudioRecordTimestamp
            )
            if (0L != recordIndex) {
                recorder?.writeAudio(audioFrame)
            }
        }
    }


    /**
     * Ends the recording inside a TGThreadPool task. The consumer receives the result inside that
     * task, and observers get onComplete afterwards through the main handler.
     */
    fun finish(consumer: Consumer<Boolean>) {
        TGLog.i(
            TAG,
            "[finish] path = ${outputFile?.absolutePath}"
        )
        TGThreadPool.execute {
            if (finish()) {
                TGLog.i(TAG, "[finish]  success")
                consumer.accept(true)
                mainHandler.post {
                    notifyFinishSuccess()
                }
            } else {
                TGLog.i(TAG, "[finish] finish failed")
                consumer.accept(false)
                mainHandler.post {
                    notifyFinishFailure()
                }
            }
        }
        // Posted at once, without waiting for the background finish, so the lifecycle onStop can
        // arrive before onComplete.
        mainHandler.post {
            notifyStopOnFinish()
        }
    }

    /**
     * 完成录制并导出
     *
     * @param path     导出地址
     * @param consumer 结果回调
     */
    fun finish(path: String, consumer: Consumer<Boolean>) {
        TGLog.i(TAG, "[finish] path = $path")
        TGThreadPool.execute {
            // Export runs only if finish() produced a non-empty cache file; either failure gives
            // the consumer false and observers onComplete(false).
            if (finish()) {
                if (export(path)) {
                    TGLog.i(TAG, "[finish] export success")
                    consumer.accept(true)
                    mainHandler.post {
                        notifyExportSuccess()
                    }
                } else {
                    TGLog.i(TAG, "[finish] export failed")
                    consumer.accept(false)
                    mainHandler.post {
                        notifyExportFailure()
                    }
                }
            } else {
                TGLog.i(TAG, "[finish] finish failed")
                consumer.accept(false)
                mainHandler.post {
                    notifyFinishFailedForExport()
                }
            }
        }
        // Posted at once, like the overload above, before the finish and export result is known.
        mainHandler.post {
            notifyStop()
        }
    }

    /**
     * 完成录制
     *
     * @return true 完成
     */
    fun finish(): Boolean {
        TGLog.i(TAG, "[finish] ")
        lock.withLock {
            if (0L != recordIndex) {
                recorder?.end()
                TGLog.i(
                    TAG,
                    "finishMp4Writer: mp4 writer end on file = $outputFile"
                )
                if (null != outputFile && outputFile!!.exists()
                    && outputFile!!.length() > 0
                ) {
                    TGLog.i(
                        TAG,
                        "finishMp4Writer: cache file ok, notify write success"
                    )
                    isCacheReady = true
                    val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                    intent.data = Uri.fromFile(outputFile)
                    context.sendBroadcast(intent)
                    recordIndex = 0
                    return true
                } else {
                    recordIndex = 0
                    TGLog.i(TAG, "finishMp4Writer: file not exist")
                }
            }
            recordIndex = 0
            return false
        }
    }

    /**
     * Joins a run of small frames with the next large frame, returning null while the run is held.
     */
    private fun assembleFrame(frames: AVFrames): AVFrames? {
        val frameSize = frames.data.size
        val frameSizeThreshold = 200
        // 新的没有关键帧的小片段不添加到集合
        if (pendingFrames.isEmpty() && frames.isKeyFrame && frameSize < frameSizeThreshold) {
            pendingFrames.add(frames)
            return null
        }
        // 等待集合不为空,新的非关键帧或者关键帧片段添加到集合
        if (pendingFrames.isNotEmpty()) {
            if (frameSize < frameSizeThreshold) {
                pendingFrames.add(frames)
                return null
            } else if (frameSize > frameSizeThreshold) { // 需要组装
                // Example: a pending 30-byte key frame and a 20-byte frame, then a 5000-byte
                // frame, give 5050 bytes. The result carries the first pending frame's timestamp
                // and flags, so it goes out marked as a key frame.
                var byteArray = byteArrayOf()
                pendingFrames.add(frames)
                for (frame in pendingFrames) {
                    // 获取当前数据总长度
                    val dataLen: Int = byteArray.size
                    val byteBuffer: ByteBuffer = ByteBuffer.allocate(dataLen + frame.data.size)
                    if (dataLen > 0) {
                        byteBuffer.put(byteArray)
                    } else {
                        // 重置第一帧时间戳
                        frames.timestamp = frame.timestamp
                        frames.flags = frame.flags
                    }
                    byteBuffer.put(frame.data)
                    byteArray = byteBuffer.array()
                }
                frames.data = byteArray
                pendingFrames.clear()
            }
        }
        // Returns the same object it was given, possibly with data, timestamp and flags replaced,
        // so the caller's reference already holds the joined frame.
        return frames
    }

    /**
     * 添加视频帧
     *
     * @param avFrames 实体信息
     */
    fun appendVideo(avFrames: AVFrames) {
        lock.withLock {
            // Only frames with a non-zero mediaCodec reach the recorder; others still update
            // key-frame state, duration and timestamps.
            val hardware = avFrames.mediaCodec != 0
            // 标记之前是否收到过关键帧
            val previousKeyFrameReceived = keyFrameReceived
            if (1 == avFrames.flags) {
                keyFrameReceived = true
            }
            // 第一次收到关键帧
            if (!previousKeyFrameReceived && keyFrameReceived && 0L == lastVideoTimestamp) {
                mainHandler.post {
                    notifyStart()
                }
            }
            // 当前帧不是关键帧或者之前没有收到过关键帧时，等待
            if (!keyFrameReceived) {
                TGLog.i(
                    TAG,
                    "[$instanceIdentity] wait for KeyFrame ,timestamp: ${avFrames.timestamp}  flag : ${avFrames.flags}"
                )
                return@withLock
            }
            var timestampDiff: Long = 0
            // 检查视频时间戳是否连续
            if (0L != lastVideoTimestamp) {
                timestampDiff = avFrames.timestamp - lastVideoTimestamp
                // A jump over 500 in either direction is a gap. Example: last 10000, new key frame
                // 20000: lastVideoRecordTimestamp becomes 10200 if unset, diff is zeroed so
                // duration does not grow, and the frame is written at 10200. A following frame at
                // 20040 is then written at 10240.
                if (abs(timestampDiff) - 500 > 0) {
                    // 不连续的情况，重新等待收到关键帧
                    keyFrameReceived = false
                    if (0L == lastVideoRecordTimestamp) {
                        lastVideoRecordTimestamp = lastVideoTimestamp + 200
                    }
                    // 标记时间戳补偿
                    timestampShifted = true
                    TGLog.d(
                        TAG,
                        "[appendVideo] discontinuous video recording timestamp：${avFrames.timestamp} lastTimeStamp:${lastVideoTimestamp}  lastVideoRecordTimeStamp：${lastVideoRecordTimestamp}"
                    )
                    // 当前帧恰好是关键帧则标记收到
                    if (1 == avFrames.flags) {
                        keyFrameReceived = true
                    }
                    // A non-key frame after a gap is dropped without updating lastVideoTimestamp,
                    // and later frames are dropped by the wait check above. The next key frame is
                    // therefore compared with the last frame before the gap.
                    if (!keyFrameReceived) {
                        return@withLock
                    }
                    timestampDiff = 0
                }
                duration += timestampDiff
                // Posted for every accepted frame after the first, so observers see the running
                // total on the main thread.
                mainHandler.post {
                    notifyDurationUpdate()
                }
            }

            if (0L != launchTime) {
                TGLog.i(TAG, "[record-launch-time]  = ${System.currentTimeMillis() - launchTime}")
                launchTime = 0
            }

            // 保存当前帧时间戳
            lastVideoTimestamp = avFrames.timestamp
            lastSortNo = avFrames.sortNo
            if (0L != recordIndex) {
                if (hardware) {
                    val mediaFrames = AVFrames(
                        avFrames.flags,
                        avFrames.data,
                        avFrames.timestamp
                    ).also {
                        it.copyRuntimeMetadataFrom(avFrames)
                    }
                    // 时间戳补偿
                    if (timestampShifted) {
                        lastVideoRecordTimestamp += timestampDiff
                        mediaFrames.timestamp = lastVideoRecordTimestamp
                    }
                    // assembleFrame returns null while it holds small frames back; they are
                    // written later as part of the joined frame.
                    val iFrames = assembleFrame(mediaFrames)
                    if (iFrames != null) {
                        // mediaFrames is the object assembleFrame returned, so writing it writes
                        // the joined data.
                        recorder?.writeVideo(mediaFrames)
                    } else {
                        TGLog.i(TAG, "[appendVideo]recordIFrameBuild error ")
                    }
                }
            }
            TGLog.d(
                TAG,
                "[appendVideo] lastTimeStamp:${lastVideoTimestamp} flag:${avFrames.flags} lastSortNo:${lastSortNo} lastVideoRecordTimeStamp:${lastVideoRecordTimestamp}"
            )
        }
    }

    /**
     * Copies with a 5 KiB buffer and returns true only if every open, read, write, flush and close
     * succeeded. Any Throwable is logged and gives false; if a close also fails, that error is
     * logged instead of the first.
     */
    fun copyFile(sourceFile: File?, targetFile: File?): Boolean {
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        try {
            bis = BufferedInputStream(FileInputStream(sourceFile))
            bos = BufferedOutputStream(FileOutputStream(targetFile))
            val buffer = ByteArray(5 * 1024)
            var read: Int
            while (bis.read(buffer).also { read = it } != -1) {
                bos.write(buffer, 0, read)
            }
            bos.flush()
            bis.close()
            bos.close()
            return true
        } catch (e: Throwable) {
            var error = e
            try {
                bis?.close()
                bos?.close()
            } catch (closeError: Throwable) {
                error = closeError
            }
            TGLog.i(TAG, "copyFile: err $error")
        }
        return false
    }

    /**
     * Copies into a new MediaStore video entry instead of writing to targetFile's path. Only
     * targetFile's name is used, as the display name, and the folder comes from
     * targetRelativePath, which defaults to DCIM.
     */
    fun copyVideoFileToDCIM(
        sourceFile: File?,
        targetFile: File?,
        targetRelativePath: String = Environment.DIRECTORY_DCIM
    ): Boolean {
        TGLog.i(TAG, "DeviceScreenRecord copyVideoFileToDCIM")
        try {
            TGLog.i(
                TAG,
                "DeviceScreenRecord copyVideoFileToDCIM == "
            )
            TGLog.i(
                TAG,
                "DeviceScreenRecord copyVideoFileToDCIM == "
            )
            val resolver = GlobalApplicationContext.application().contentResolver
            val targetDisplayName = targetFile?.name ?: "video.mp4"
            TGLog.i(
                TAG,
                "DeviceScreenRecord copyVideoFileToDCIM: targetDisplayName = $targetDisplayName"
            )
            TGLog.i(
                TAG,
                "DeviceScreenRecord copyVideoFileToDCIM: targetRelativePath = $targetRelativePath"
            )

            val contentValues = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, targetDisplayName)
                put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
                put(
                    MediaStore.Video.Media.RELATIVE_PATH,
                    targetRelativePath
                )
            }
            // The source is read through the content resolver using a file Uri rather than opened
            // directly.
            val sourceVideoUri = Uri.fromFile(sourceFile)
            val targetVideoUri =
                resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, contentValues)

            // insert returns null when no entry could be created, and nothing is copied then.
            if (targetVideoUri == null) {
                TGLog.e(
                    TAG,
                    "DeviceScreenRecord Failed to create new MediaStore record."
                )
                return false
            }
            val inputStream = resolver.openInputStream(sourceVideoUri)
            inputStream.use { input ->
                val outputStream = resolver.openOutputStream(targetVideoUri)
                outputStream.use { output ->
                    if (input == null || output == null) {
                        throw IOException("DeviceScreenRecord Cannot open source or destination stream.")
                    }
                    input.copyTo(output)
                }
            }
            return true

        } catch (e: Exception) {
            TGLog.e(
                TAG,
                "DeviceScreenRecord Error occurred while copying video file.",
                e
            )
            return false
        }
    }

    /**
     * Returns false without copying when finish() has not marked the cache ready, another export
     * is running, or the cache file is missing or empty. After success the cache file is deleted
     * while isCacheReady stays true, so a second export fails at the file check.
     */
    fun export(sdDirPath: String): Boolean {
        if (!isCacheReady) {
            TGLog.i(TAG, "saveVideoToSdCard: cache not ready.")
            return false
        }
        if (exporting) {
            TGLog.i(TAG, "saveVideoToSdCard: already exporting.")
            return false
        }
        TGLog.i(TAG, "saveVideoToSdCard: exporting ...")
        if (null == outputFile || !outputFile!!.exists() || 0 == outputFile!!.length()
                .toInt()
        ) {
            TGLog.i(
                TAG,
                "saveVideoToSdCard: file not exist"
            )
            return false
        }
        exporting = true
        //create folder
        val sdCardVideoFile = File(sdDirPath)
        if (null != sdCardVideoFile.parentFile) {
            if (!sdCardVideoFile.parentFile.exists()) {
                sdCardVideoFile.parentFile.mkdirs()
            }
        }
        TGLog.i(TAG, "saveVideoToSdCard: getInstance ")
        val ret: Boolean = copyVideoFileToDCIM(outputFile, sdCardVideoFile)
        TGLog.i(TAG, "saveVideoToSdCard: ret = $ret")
        TGLog.i(
            TAG,
            "saveVideoToSdCard: sdCardVideoFile = $sdCardVideoFile"
        )
        if (!ret) {
            exporting = false
            return false
        }
        // The scan broadcast names the sdDirPath location, not the MediaStore entry that
        // copyVideoFileToDCIM created.
        val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        intent.data = Uri.fromFile(sdCardVideoFile)
        context.sendBroadcast(intent)
        exporting = false
        //delete cache file
        outputFile?.delete()
        return true
    }

    companion object {
        const val TAG = "DeviceScreenRecord_"
    }

    /**
     * Runs after the property initializers above, so the value from address() replaces the empty
     * default of instanceIdentity.
     */
    init {
        instanceIdentity = this.address()
    }


}
