/*
 * Plays a live stream of encoded video and G711A audio frames inside a TextureView it creates and
 * owns. Video frames go into a queue through enqueueVideoFrame, and a RenderThread passes them to
 * a SimpleVideoPlayer, which exists only while the view's surface texture is available. Audio
 * frames are decoded and written straight to an AudioTrack on the caller's thread. start() and
 * stop() drive both paths through the volatile running flag and rebuild the player and the track.
 * attach/detach place the view in a parent, and transformPreviewSurface resizes it to fit that
 * parent while keeping the image's aspect ratio.
 */
package com.brirolin.ai.iot.core.media.render

import android.app.Activity
import android.graphics.SurfaceTexture
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import com.brirolin.ai.iot.core.media.capture.audio.G711Code
import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging as logging
import com.brirolin.ai.iot.core.media.capture.video.CodecType
import com.brirolin.ai.iot.core.media.capture.video.play.SimpleVideoPlayer
import java.util.concurrent.LinkedBlockingQueue
import kotlin.math.min

class MediaRender(
    activity: Activity,
    videoConfigure: VideoConfigure = VideoConfigure(),
    audioConfigure: AudioConfigure = AudioConfigure(),
) {

    data class VideoConfigure(var codecType: CodecType = CodecType.AVC)

    /**
     * start() passes these values unchanged to AudioTrack.getMinBufferSize and the AudioTrack
     * constructor.
     */
    data class AudioConfigure(
        var codecType: CodecType = CodecType.G711A,
        var sampleRateInHz: Int = 8000, // 音频采样率固定为8KHz
        var audioFormat: Int = AudioFormat.ENCODING_PCM_16BIT,
        var channelConfig: Int = AudioFormat.CHANNEL_OUT_MONO,
        var streamType: Int = AudioManager.STREAM_MUSIC,
        var mode: Int = AudioTrack.MODE_STREAM,
    )

    data class Frame(val timestampMs: Long, val buffer: ByteArray)

    private val videoConfigure: VideoConfigure
    private val audioConfigure: AudioConfigure

    /**
     * Null while no surface is available and after stop(); each surface-available callback
     * replaces it.
     */
    private var player: SimpleVideoPlayer? = null
    private var audioTrack: AudioTrack? = null
    /**
     * Volatile because the render thread reads it in its loop while start() and stop() write it
     * from the caller's thread.
     */
    @Volatile private var running: Boolean = false
    /**
     * Unbounded, so put() does not wait for capacity; stop() clears it, but frames queued before
     * start() are kept and rendered once the thread runs.
     */
    private val frameQueue = LinkedBlockingQueue<ByteArray>()
    private var renderThread: RenderThread? = null
    /**
     * Created once per instance; the listener installed in init is what creates and drops the
     * player as the surface comes and goes.
     */
    private val textureView: TextureView = TextureView(activity)

    init {
        this.videoConfigure = videoConfigure
        this.audioConfigure = audioConfigure
        logging.i(TAG, "[init] ......")
        logging.i(TAG, "[init]   |___ videoConfigure = $videoConfigure")
        logging.i(TAG, "[init]   |___ audioConfigure = $audioConfigure")

        textureView.surfaceTextureListener = createSurfaceTextureListener()
    }

    private fun createSurfaceTextureListener(): TextureView.SurfaceTextureListener {
        return object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                logging.i(
                    TAG,
                    "[SurfaceTextureStatus][onSurfaceTextureAvailable] $width x $height, surface = $surface",
                )
                // Stops any earlier player before replacing it, so the old instance is not left
                // running on the same view.
                if (player != null) {
                    player?.stop()
                    player = null
                }
                player =
                    SimpleVideoPlayer(
                        textureView,
                        width,
                        height,
                        videoConfigure.codecType,
                    ).apply {
                        // When the player reports image dimensions, the view is resized so that
                        // image fits in the parent.
                        setOnSizeChanged { width, height ->
                            transformPreviewSurface(
                                imageWidth = width,
                                imageHeight = height,
                            )
                        }
                        // Started whether or not running is true; frames only reach it once
                        // start() has launched the render thread.
                        start()
                    }
            }

            override fun onSurfaceTextureSizeChanged(
                surface: SurfaceTexture,
                width: Int,
                height: Int,
            ) {
                logging.i(
                    TAG,
                    "[SurfaceTextureStatus][onSurfaceTextureSizeChanged] $width x $height, surface = $surface",
                )
            }

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                logging.i(
                    TAG,
                    "[SurfaceTextureStatus][onSurfaceTextureDestroyed] surface = $surface",
                )
                // The render thread uses player?.onFrame, so frames taken while this is null are
                // dropped.
                player?.stop()
                player = null
                // Returning true lets the TextureView release this SurfaceTexture itself.
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            }
        }
    }

    fun attach(parent: ViewGroup, lp: ViewGroup.LayoutParams) {
        // A view can have only one parent, so a second attach is rejected here instead of inside
        // addView.
        if (textureView.parent != null) {
            throw IllegalStateException("textureView already attached before.")
        }
        parent.addView(textureView, lp)
        logging.i(TAG, "[attach] Done.")
    }

    fun detach() {
        logging.i(TAG, "[detach] parent: ${textureView.parent}")
        if (textureView.parent is ViewGroup) {
            (textureView.parent as ViewGroup).removeView(textureView)
            logging.i(TAG, "[detach] Done.")
        }
    }

    /**
     * G711A gives one 16-bit sample per byte, so 160 bytes become 160 samples, 20 ms at 8 kHz. In
     * stream mode this short-array write blocks the caller until the samples are queued. Before
     * start() or after stop() audioTrack is null, so play and write do nothing.
     */
    fun enqueueAudioFrame(frame: Frame) {
        if (audioTrack?.playState != AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack?.play()
        }
        // 解码
        val encodedData = frame.buffer
        val decodedDataLength = encodedData.size
        val decodedData = ShortArray(decodedDataLength)
        G711Code.G711aDecoder(decodedData, encodedData, decodedDataLength)
        // 写入PCM数据
        audioTrack?.write(decodedData, 0, decodedDataLength)
    }

    @Throws(InterruptedException::class)
    fun enqueueVideoFrame(frame: Frame) {
        // Declared to throw InterruptedException because put() may be interrupted.
        frameQueue.put(frame.buffer)
    }

    fun start() {
        if (running) {
            logging.i(TAG, "[start] already running")
            return
        }
        running = true
        // A new thread is made on each start; the one from the previous run was interrupted in
        // stop().
        renderThread = RenderThread(this).apply {
            start()
        }

        // This is null until the surface is available. In that case the player is created and
        // started in onSurfaceTextureAvailable. After stop() it is recreated here if the surface
        // is still available.
        val surface = textureView.surfaceTexture
        // The listener is called by hand because it does not fire again for a surface that already
        // exists. If the surface is still missing, player stays null until the real callback
        // arrives.
        if (player == null && surface != null) {
            textureView.surfaceTextureListener?.onSurfaceTextureAvailable(
                surface,
                textureView.width,
                textureView.height,
            )
        } else {
            player?.start()
        }

        // audio
        // 配置AudioTrack
        val bufferSize = AudioTrack.getMinBufferSize(
            audioConfigure.sampleRateInHz,
            audioConfigure.channelConfig,
            audioConfigure.audioFormat,
        )
        // Rebuilt on every start() because stop() releases the previous track.
        audioTrack = AudioTrack(
            audioConfigure.streamType,
            audioConfigure.sampleRateInHz,
            audioConfigure.channelConfig,
            audioConfigure.audioFormat,
            bufferSize,
            audioConfigure.mode,
        )
        logging.i(TAG, "[start] done.")
    }

    fun stop() {
        if (!running) {
            logging.i(TAG, "[stop] not running.")
            return
        }

        // The flag is cleared first so the render loop will not take another frame, and the queue
        // is emptied so a later start() does not play stale frames.
        running = false
        frameQueue.clear()

        // render
        runCatching {
            renderThread?.let {
                // The interrupt wakes a take() that is blocked on an empty queue; otherwise the
                // thread would wait forever, because running is only checked between frames.
                if (!it.isInterrupted) {
                    it.interrupt()
                }
            }
        }

        // The player is dropped even though the surface may still exist; start() then recreates it
        // through the listener.
        player?.stop()
        player = null

        // audio track
        audioTrack?.stop()
        // Release frees the track's native resources, so the object cannot be used again and is
        // set to null.
        audioTrack?.release()
        audioTrack = null

        logging.i(TAG, "[stop] done.")
    }

    fun transformPreviewSurface(imageWidth: Int, imageHeight: Int) {
        // Without a parent there is no size to fit into.
        if (textureView.parent == null) {
            return
        }

        logging.i(TAG, "[transformPreviewSurface] ")
        logging.i(TAG, "[transformPreviewSurface] |__ imageWidth = $imageWidth, imageHeight = $imageHeight")

        // Posted so it runs on the UI thread after layout, when the parent's measured size is set.
        val postTask: Runnable = Runnable r@{
            val parentView = textureView.parent as? View ?: return@r
            val aspectRatio: Float = imageWidth.toFloat() / imageHeight.toFloat()
            logging.i(TAG, "[transformPreviewSurface] |__  aspectRatio = $aspectRatio")

            val parentViewWidth = parentView.measuredWidth
            val parentViewHeight = parentView.measuredHeight
            logging.i(
                TAG,
                "[transformPreviewSurface] |__  parentViewWidth = $parentViewWidth, parentViewHeight = $parentViewHeight",
            )

            // Example: a 1280x720 image in a 1080x1920 parent gives ratios 0.84375 and 2.67. The
            // smaller one wins, giving 1080 x 607. Each side is rounded up to an even number, so
            // the view becomes 1080 x 608.
            val widthRatio = parentViewWidth.toFloat() / imageWidth.toFloat()
            val heightRatio = parentViewHeight.toFloat() / imageHeight.toFloat()
            val fitRatio = min(widthRatio, heightRatio)
            var scaledWidth = ((imageWidth * fitRatio).toInt() + 1) / 2 * 2 // align 2
            var scaledHeight = ((imageHeight * fitRatio).toInt() + 1) / 2 * 2 // align 2

            logging.i(
                TAG,
                "[transformPreviewSurface] |__  scaledWidth = $scaledWidth, scaledHeight = $scaledHeight",
            )

            val lp: ViewGroup.LayoutParams = textureView.layoutParams
            lp.width = scaledWidth
            lp.height = scaledHeight
            // Assigning the layout params again makes the view lay itself out with the new size.
            textureView.layoutParams = lp
            logging.i(TAG, "[transformPreviewSurface] done.")
        }
        textureView.post(postTask)
    }


    private class RenderThread(private val render: MediaRender) : Thread() {
        override fun run() {
            // running is only read between frames; stop() uses an interrupt to end a blocked
            // take().
            while (render.running) {
                try {
                    val element = render.frameQueue.take()
                    render.player?.onFrame(element)
                    // A fixed 16 ms pause after each frame limits output to about 60 fps and
                    // ignores timestamps, so a faster producer makes the queue grow.
                    sleep(16L) // 60FPS
                } catch (e: InterruptedException) {
                    logging.e(TAG, "[loop] InterruptedException")
                    e.printStackTrace()
                    // Restores the interrupt flag after take() or sleep() is interrupted, then
                    // leaves the loop.
                    Thread.currentThread().interrupt()
                    break
                }
            }
        }
    }

    companion object {
        private const val TAG = "TMEDIA_MediaRender_"
    }
}
