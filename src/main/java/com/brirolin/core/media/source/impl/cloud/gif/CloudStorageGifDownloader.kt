/*
 * Turns a span of cloud-stored video into an animated GIF file. setDataSource points a
 * CloudStorageMediaSource at the span, and createGif then seeks it to startTime and enables
 * production. Each frame the source delivers reaches renderVideo, which decodes key frames through
 * a MediaCodecDecoder and keeps the results as scaled bitmaps. Once the source reports completion,
 * the next frame schedules exportGif on the main thread. exportGif samples the bitmaps into a
 * GifEncoder, writes the file and reports through the GifCallback.
 */
package com.brirolin.core.media.source.impl.cloud.gif

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.core.util.Consumer

import com.brirolin.base.toolkit.TGThreadPool
import com.brirolin.base.toolkit.asTime
import com.brirolin.core.backend.service.ep.LogAppender
import com.brirolin.core.backend.service.ep.TaggedLogger
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.impl.cloud.CloudStorageMediaSource
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.ImageUtil
import com.tg.data.media.MediaCodecDecoder

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.Buffer
import java.util.TimeZone

class CloudStorageGifDownloader(
    private val context: Context,
    private val _deviceId: String
) {

    private var mediaSource = CloudStorageMediaSource(context, _deviceId)

    /**
     * Set by onComplete and reset by createGif; renderVideo checks it after every frame to decide
     * whether to schedule the export.
     */
    private var completed = false
    private var dataReady = false
    /**
     * Taken from DataSource.startTime, or 0 when that is null; the task scheduled by createGif
     * seeks here.
     */
    private var startTime = 0L

    private val logTag = "CloudStorageGifDownloader"
    private var timeZone = TimeZone.getDefault()

    /**
     * Created by initCodec on the first key frame and reused until clearBitmaps releases it; it
     * stays null after an IOException during setup, which makes decodeFrame return at once.
     */
    private var decoder: MediaCodecDecoder? = null
    private var bufferInfo = MediaCodec.BufferInfo()
    /**
     * Microseconds each dequeue call waits for a codec buffer.
     */
    private val timeoutUs = 1000L
    /**
     * Decoded frames in decode order; they accumulate across renderVideo calls until exportGif
     * encodes them and clearBitmaps empties the list.
     */
    private var bitmaps = mutableListOf<Bitmap>()
    /**
     * Sampling step for exportGif: only every frameDelay-th bitmap goes into the GIF, plus the
     * last one.
     */
    var frameDelay = 2
    var gifDelay = 1000

    private val frameConsumer = Consumer<MediaFrame> {
        renderVideo(it)
    }

    /**
     * Size bounds handed to ImageUtil.imageToBitmap; the codec itself is always configured at 640
     * by 360.
     */
    var maxWidth: Int = 640
    var maxHeight: Int = 360
    /**
     * Bound to the main looper, so exportGif and the consumer callbacks run on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())
    private lateinit var consumer: GifCallback
    private var filePath = ""

    init {
        mediaSource.setObtainStatusObserver(object : CloudStorageMediaSource.ObtainStatusObserver {
            override fun onInitSuccess() {
            }

            override fun onStart(time: Long) {
                Log.i(logTag, "[ObtainStatus-Observer][onStart] " + "time = " + time.asTime(timeZone))
            }


            override fun onSuccess(time: Long) {
                dataReady = true
                Log.i(logTag, "[ObtainStatus-Observer][onSuccess] " + "time = " + time.asTime(timeZone))
            }


            override fun onError(time: Long, code: Int, message: String) {
                Log.i(logTag, "[ObtainStatus-Observer][onError] " + "time = " + time.asTime(timeZone) + ", code = " + code + ", message = " + message + " ")
            }


            override fun onComplete() {
                Log.i(logTag, "[ObtainStatus-Observer][onComplete] ")
                // The export still waits until renderVideo sees this flag on a later frame.
                completed = true
            }

            override fun onDataSourceChanged(dataSource: CloudStorageMediaSource.DataSource) {
                dataReady = false
                Log.i(logTag, "[ObtainStatus-Observer][onDataSourceChanged] " + (dataSource.startTime?.asTime(timeZone)) + " ----> " + (dataSource.endTime?.asTime(timeZone)))
            }
        })
        mediaSource.observeVideoFrame(frameConsumer)
    }

    /**
     * Drops the decoder along with the bitmaps, so the next key frame gets a fresh codec from
     * initCodec; exportGif calls this after each export attempt.
     */
    fun clearBitmaps() {
        decoder?.release()
        decoder = null
        bitmaps.clear()
    }


    fun createGif(fileName: String, consumer: GifCallback) {
        filePath = fileName
        this.consumer = consumer
        TaggedLogger.concatAndLog("[setDataSource] fileName ", fileName, logTag)
        completed = false
        // startTime is read when this task runs, one second later, so setDataSource must come
        // first.
        TGThreadPool.executeDelay(
            {
                mediaSource.apply {
                    seek(startTime)
                    enableProduce(true)
                }
            }, 1000
        )
    }

    fun setDataSource(dataSource: CloudStorageMediaSource.DataSource) {
        startTime = dataSource.startTime ?: 0L
        LogAppender.appendAndLog(
            StringBuilder("[setDataSource] ").append(startTime.asTime(timeZone))
                .append(" ----> "),
            dataSource.endTime?.asTime(timeZone),
            logTag
        )
        mediaSource.setDataSource(dataSource)
    }

    /**
     * Builds a decoder only when none exists; later calls keep it even if the frame's codec id
     * differs.
     */
    private fun initCodec(nCodeId: Int) {
        try {
            if (decoder == null) {
                decoder = MediaCodecDecoder()
                decoder?.apply {
                    setVideoDecoderMode(1)
                    initMediaCodec(null, 640, 360, nCodeId)
                }
            }
        } catch (e: IOException) {
            TGLog.e(logTag, " initCodec IOException" + e.message)
            decoder = null
        }
    }

    /**
     * Queues one compressed frame and drains whatever output is ready. If no input buffer frees
     * within timeoutUs, the frame is dropped and only logged. The loop converts each output image
     * to a bitmap and leaves on the first negative index, so output that is still pending is
     * collected by the next call. Any exception is logged, and that frame is lost.
     */
    fun decodeFrame(
        avFrames: AVFrames
    ) {
        val mediaCodec = decoder?.mediaCodec ?: return
        try {
            val inputBufferIndex = mediaCodec.dequeueInputBuffer(timeoutUs)
            val frameData = avFrames.data
            if (inputBufferIndex >= 0) {
                val inputBuffer = mediaCodec.getInputBuffer(inputBufferIndex)
                inputBuffer?.apply {
                    (this as Buffer).clear()
                    put(frameData, 0, frameData.size)
                    mediaCodec.queueInputBuffer(
                        inputBufferIndex, 0, frameData.size,
                        avFrames.timestamp, 0
                    )
                }
            } else {
                TGLog.e(logTag, "[mediaCodecDecode]" + "inputBufferIndex index:" + inputBufferIndex)
            }

            var outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, timeoutUs)
            while (true) {
                if (outputBufferIndex < 0) {
                    TGLog.i(logTag, "[mediaCodecDecode]" + "MediaFormat outputIndex:" + outputBufferIndex)
                    if (outputBufferIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        val outfmt = mediaCodec.outputFormat
                        val width: Int
                        val height: Int
                        if (outfmt.containsKey("crop-left") && outfmt.containsKey("crop-right") && outfmt.containsKey(
                                "crop-bottom"
                            ) && outfmt.containsKey("crop-top")
                        ) {
                            // Crop bounds are inclusive, so crop-left 0 and crop-right 639 give
                            // 640. The size is only logged.
                            width = outfmt.getInteger("crop-right") + 1 - outfmt.getInteger("crop-left")
                            height = outfmt.getInteger("crop-bottom") + 1 - outfmt.getInteger("crop-top")
                        } else {
                            width = outfmt.getInteger(MediaFormat.KEY_WIDTH)
                            height = outfmt.getInteger(MediaFormat.KEY_HEIGHT)
                        }
                        TGLog.i(logTag, "[mediaCodecDecode]" + "MediaFormat Width:" + width + " Height:" + height)
                    }
                    // Returns even after a format change, leaving any frames that follow for the
                    // next call.
                    return
                }

                val image = mediaCodec.getOutputImage(outputBufferIndex)
                image?.let {
                    val bitmap = ImageUtil.imageToBitmap(it, maxWidth,maxHeight)
                    bitmaps.add(bitmap)
                    TGLog.i(logTag, "[mediaCodecDecode] [add image]:" + bitmaps.size)
                    it.close()
                }

                mediaCodec.releaseOutputBuffer(outputBufferIndex, true)
                outputBufferIndex = mediaCodec.dequeueOutputBuffer(bufferInfo, 1000)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            TGLog.e(logTag, "[mediaCodecDecode][decodeByteArray error ]: " + e.message)
        }
    }

    /**
     * Frames that are not key frames are skipped entirely, so only key frames contribute bitmaps.
     */
    private fun renderVideo(
        mediaFrame: MediaFrame
    ) {
        mediaFrame.data?.let {
            if (it.isKeyFrame()) {
                initCodec(it.mediaCodec)
                decodeFrame(it)
                TGLog.d(logTag, "[renderVideo] mediaFrame " + it.timestamp)
            }
        }
        if (completed) {
            // Every frame after completion cancels the pending export and reschedules it, so
            // exportGif runs one second after the last frame arrives.
            handler.removeCallbacksAndMessages(null)
            handler.postDelayed({
                exportGif()
            }, 1000)
        }
    }

    private fun exportGif() {
        // An empty list means nothing was decoded; then no file is written and consumer is never
        // called.
        if (bitmaps.isNotEmpty()) {

            TGLog.i(logTag, "[exportGif] vBitmapQueue size " + bitmaps.size)

            val file = File(filePath)

            if (file.exists()) file.delete()

            val fos = FileOutputStream(file)
            try {
                val encoder = GifEncoder()
                encoder.setDelay(gifDelay)
                encoder.setRepeat(0)
                encoder.start(fos)
                TGLog.i(logTag, "[exportGif] frameDelay $frameDelay ")
                // Keeps indices divisible by frameDelay, stops frameDelay short of the end, and
                // then always appends the last bitmap. With 7 bitmaps and frameDelay 2 it adds 0,
                // 2, 4 and then 6. With frameDelay bitmaps or fewer, only the last one is written.
                for (index in 0 until (bitmaps.size - frameDelay)) {
                    TGLog.i(logTag, "[exportGif] index $index ", index % frameDelay)
                    if (index % frameDelay == 0) {
                        val b = bitmaps[index]
                        encoder.addFrame(b)
                    }
                }
                encoder.addFrame(bitmaps[bitmaps.size-1])
                encoder.finish()
                TGLog.i(logTag, "[exportGif] success $filePath")
                handler.post {
                    consumer.onSuccess(file)
                }
            } catch (e: IOException) {
                e.printStackTrace()
                handler.post {
                    consumer.onError(e)
                }
            } finally {
                try {
                    fos.close()
                } catch (e: IOException) {
                    TGLog.e(logTag, "[exportGif] close error " + e.message)
                }
            }
            // Runs after success or an IOException, so the frames and decoder are released either
            // way.
            clearBitmaps()
        } else {
            TGLog.i(logTag, "[exportGif] vBitmapQueue is empty")
        }
    }

}
