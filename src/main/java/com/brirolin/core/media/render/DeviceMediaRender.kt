/*
 * Connects a MediaSource's video and audio frame streams to an internal MediaRender that draws
 * into a TextureView, and keeps that view sized to the video. The constructor's init step
 * subscribes to the source, installs a surface listener and wires every callback of the internal
 * render. Frames flow from the source observers through a filter and playback checks into addVideo
 * or addAudio. Start, end, size and reset events come back as callbacks that update the playing
 * state, post observer notifications on the main looper, enqueue statistics and resize the view.
 * Most public setters store a value and forward it to the internal render.
 */
package com.brirolin.core.media.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.TextureView
import android.view.View
import android.view.ViewGroup

import androidx.core.util.Consumer

import com.brirolin.base.toolkit.address
import com.brirolin.base.toolkit.toEven
import com.brirolin.base.toolkit.functions.Observer
import com.brirolin.core.media.source.MediaFrame
import com.brirolin.core.media.source.MediaSource
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager
import com.brirolin.iot.core.data.statistics.Statistics
import com.brirolin.module.media.play.render.ForceSizeTextureView
import com.tg.app.camera.Camera
import com.tg.appcommon.android.TGLog
import com.tg.data.media.AvSyncController
import com.tg.data.media.OnMediaCodecControlCallback
import com.tg.data.media.OnMediaScaleChangedListener
import com.tg.data.media.StutterStats

/**
 * Owns one TextureView for its whole life. Every setter that forwards to internalMediaRender needs
 * init() to have run first, and the init block at the end of the class guarantees that.
 */
@Suppress("DEPRECATION")
class DeviceMediaRender(
    var context: Context,
    var mediaSource: MediaSource,
    private val textureView: TextureView
) {

    /**
     * Lets callers drop video frames before they reach rendering; dispatchVideoFrame renders a
     * frame only when the filter returns true.
     */
    interface MediaFrameFilter {

        fun accept(mediaFrame: MediaFrame?): Boolean

    }

    /**
     * setRotation maps these to 0, 90, 180 or 270 degrees, and resizeInternal swaps width and
     * height for 90 and 270.
     */
    enum class Rotation { CW_0, CW_90, CW_180, CW_270 }

    enum class ScaleMode { RATIO, FILL }

    /**
     * Creates a ForceSizeTextureView by default, the only view type whose size resizeInternal sets
     * through setCustomWidth and setCustomHeight.
     */
    constructor(context: Context, mediaSource: MediaSource) : this(
        context = context,
        mediaSource = mediaSource,
        textureView = ForceSizeTextureView(context)
    )

    /**
     * While null, every video frame is rendered.
     */
    var videoFrameFilter: MediaFrameFilter? = null

    /**
     * Both handlers post to the main looper. statusHandler carries only the renderStatusObserver
     * start and complete calls.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    private val statusHandler = Handler(Looper.getMainLooper())

    /**
     * Held as fields so that play() can unsubscribe the same video observer instance it
     * subscribed.
     */
    private val videoFrameObserver = Consumer<MediaFrame>(::dispatchVideoFrame)
    private val audioFrameObserver = Consumer<MediaFrame>(::renderAudioFrame)

    /**
     * Filled from address() in init() and put in front of every log line, so logs from separate
     * instances can be told apart.
     */
    private var instanceTag = ""

    /**
     * Assigned in init(). Every forwarding setter and getter relies on it being set.
     */
    private lateinit var internalMediaRender: MediaRender
    var onTimestampUpdate: Consumer<Long>? = null
    var onOriginalTimestampUpdate: Consumer<Long>? = null
    var onVideoDelayUpdate: Consumer<Double>? = null
    var onVideoSizeChanged: Consumer<Pair<Int, Int>>? = null

    var onMediaCodecControlCallback: OnMediaCodecControlCallback? = null

    var renderStatusObserver: RenderStatusObserver? = null

    /**
     * True while the render is rendering frames, false otherwise.
     */
    var playing = false
        private set

    var audioEnabled = true
        private set

    /**
     * Set by an end marker frame and cleared by the next real video frame, so onRenderEnd reports
     * completion only when the end marker was the last thing received.
     */
    private var receiveVideoEnd = false

    /**
     * Nothing in this class clears it, so the first-audio-frame observer is posted at most once
     * per instance.
     */
    private var firstAudioFrameSent = false

    /**
     * Remembers playEnable across restartSurfaceTexture, because reset() sets playEnable to false
     * before the new surface arrives.
     */
    private var resumeOnSurfaceAvailable = false

    /**
     * Set only by the surface-destroyed callback. Before the first surface exists it stays false,
     * so early frames still reach addVideo.
     */
    private var surfaceDestroyed = false

    /**
     * The last speed pushed to the internal render. renderVideoFrame compares it with the source's
     * current speed to resync.
     */
    private var speed: Speed = Speed.x1

    /**
     * These three setters store the value and forward it to internalMediaRender.
     */
    var videoCapabilityEnable: Boolean = false
        set(value) {
            field = value
            internalMediaRender.videoCapabilityEnable = field
        }

    var audioOutputChannel = AudioMode.MODE_NORMAL
        set(value) {
            field = value
            internalMediaRender.audioOutputChannel = field
        }

    var audioOnlyMode = false
        set(value) {
            field = value
            internalMediaRender.setPlayWhenVideoSyncPtsZero(field)
        }

    var surfaceTextureListener: TextureView.SurfaceTextureListener? = null

    /**
     * Callback, triggered when the first frame from [mediaSource] had been rendered.
     * Callback, triggered when the first audio frame from [mediaSource] is rendered.
     */
    private var onFirstFrameRendered: Observer? = null
    private var onFirstAudioFrameRendered: Observer? = null

    /**
     * The muted state of the audio stream.
     */
    var muted = false
        private set

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use 'muted' instead")
    var audioRenderEnabled: Boolean = true
        private set


    /**
     * The play state
     */
    var playEnable = true
        private set


    /**
     * The play state
     */
    @Deprecated(level = DeprecationLevel.WARNING, message = "Use 'playEnable' instead")
    var videoRenderEnabled: Boolean = true
        private set



    fun setOnMediaScaleChangedListener(onMediaScaleChangedListener: OnMediaScaleChangedListener) {
        internalMediaRender.setOnMediaScaleChangedListener(onMediaScaleChangedListener)
    }

    fun setAvSyncController(avSyncControl: AvSyncController) {
        internalMediaRender.setAvSyncController(avSyncControl)
    }

    /**
     * Used only to log when the codec value of incoming frames changes.
     */
    private var lastMediaCodec = 0

    /**
     * 屏幕的旋转角度（这里进行统一，该值必须为0，90，180，270中的某一个）
     */
    private var rotation: Int = 0

    /**
     * RATIO fits the video's aspect ratio inside the parent, and FILL takes the parent's whole
     * measured size.
     */
    private var scaleMode: ScaleMode = ScaleMode.RATIO

    /**
     * Throws if the view already has a parent, which is why restartSurfaceTexture removes it
     * before attaching it again.
     */
    fun attach(parentView: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        logInfo("[attach] parent: $parentView")
        if (textureView.parent != null) throw IllegalStateException("textureView already attached before.")

        parentView.addView(textureView, layoutParams)
        logInfo("[attach]   |__ Done.")
    }

    fun observeFirstFrameRendered(onFirstFrameRendered: Observer) {
        logInfo("[observeFirstFrameRendered] " + onFirstFrameRendered)
        this.onFirstFrameRendered = onFirstFrameRendered
    }

    /**
     * Notify the first audio frame rendered.
     *
     * @param onFirstAudioFrameRendered The [Observer] of the event, will be invoked in main thread;
     */
    fun observeFirstAudioFrameRendered(onFirstAudioFrameRendered: Observer) {
        logInfo("[observeFirstAudioFrameRendered] " + onFirstAudioFrameRendered)
        this.onFirstAudioFrameRendered = onFirstAudioFrameRendered
    }

    /**
     * @return The stutter statistics of the playback.
     */
    val stutterStats: StutterStats
        get() = internalMediaRender.stutterStats

    /**
     * Notifies the observer and records the statistic only when playing changes from false to
     * true. Repeated start events just keep playing true.
     */
    private fun onRenderStart() {
        logInfo("[onRenderStart]")
        if (!playing) {
            statusHandler.post { renderStatusObserver?.onStart() }
            Statistics.create(
                "client_media_player",
                "视频解码开始"
            ).enqueue()
        }
        playing = true
    }

    /**
     * Playback counts as finished only after an end marker, or when playType is 2 or 3. Any other
     * end event leaves playing unchanged.
     */
    private fun onRenderEnd() {
        val playType = mediaSource.playType()
        logInfo("[onRenderEnd] receiveVideoEnd: $receiveVideoEnd, playType: $playType")
        if (receiveVideoEnd || playType == 2 || playType == 3) {
            if (playing) {
                statusHandler.post { renderStatusObserver?.onComplete() }
            }
            playing = false
        }
    }

    fun pause() {
        internalMediaRender.pause()
    }

    /**
     * Subscribes or unsubscribes only the video observer. The audio observer stays subscribed, and
     * renderAudioFrame checks playEnable instead. Audio rendering follows playEnable, which
     * overrides an earlier enableAudio value.
     */
    fun play(enable: Boolean) {
        logInfo("[play] $enable")
        playEnable = enable

        if (playEnable) {
            mediaSource.observeVideoFrame(videoFrameObserver)
        } else {
            mediaSource.unObserveVideoFrame(videoFrameObserver)
        }

        internalMediaRender.play(enable)
        setAudioRenderInternal(playEnable);
    }

    /**
     * Logs audioEnabled but forwards only the given flag.
     */
    private fun setAudioRenderInternal(enable: Boolean) {
        logInfo("[enableAudioRenderInternal] $enable audioEnabled $audioEnabled")
        internalMediaRender.enableAudioRenderInternal(enable);
    }

    fun resume() {
        internalMediaRender.resume()
    }

    /**
     * Clearing videoWidth and videoHeight makes the next size report count as new, so the
     * first-frame observer fires again after the reset.
     */
    fun reset(resumePlay: Boolean = true) {
        videoWidth = 0
        videoHeight = 0
        logInfo("[reset] ...")

        // Read before play(false), which overwrites playEnable with false.
        val shouldResumePlay = resumePlay && this.playEnable
        logInfo("[reset]  |__ shouldResumePlay = $shouldResumePlay")
        play(enable = false)
        internalMediaRender.reset()
        if (shouldResumePlay) {
            play(enable = true)
        }
        logInfo("[reset]  |__ Done.")
    }

    /**
     * Mute the audio stream or not.
     *
     * @param audioMute true means mute; false means un-mute.
     */
    fun mute(audioMute: Boolean) {
        logInfo("[mute] $audioMute")
        muted = audioMute
        internalMediaRender.mute(audioMute)
    }

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use 'mute(Boolean)' instead.")
    fun enableAudioRender(enable: Boolean) {
        logInfo("[enableAudioRender] $enable (Deprecated)")
        audioRenderEnabled = enable
        mute(audioMute = !enable)
    }

    @Deprecated(level = DeprecationLevel.WARNING, message = "Use 'play(Boolean)' instead.")
    fun enableVideoRender(enable: Boolean) {
        logInfo("[enableVideoRender] $enable (Deprecated)")
        videoRenderEnabled = enable
        play(enable)
    }

    /**
     * Besides the audio flag, this forwards the same value to enableAudioRenderInternal. A later
     * play() call replaces that value with playEnable.
     */
    fun enableAudio(enable: Boolean) {
        TGLog.i("DeviceMediaRender_", "[enableAudio] audioEnabled $enable")
        this.audioEnabled = enable
        internalMediaRender.enableAudio(audioEnabled)
        setAudioRenderInternal(enable)
    }

    /**
     * Detach the surface texture from it's parent.
     */
    fun detach() {
        // Zeroing the stored size makes the first size report after a new attach count as a
        // change.
        logInfo("[detach] parent: " + textureView.parent)
        videoWidth = 0
        videoHeight = 0
        if (textureView.parent is ViewGroup) {
            (textureView.parent as ViewGroup).removeView(textureView)
            logInfo("[detach]   |__ Done.")
        }
    }

    /**
     * Frames are dropped while playback is off, or while the view has no parent unless
     * audioOnlyMode is set.
     */
    private fun renderAudioFrame(mediaFrame: MediaFrame) {
        if (!playEnable) return

        // If audio only mode is enabled, we do not check whether the TextureView is attached.
        if (!audioOnlyMode && textureView.parent == null) return

        // Notify the first audio frame rendered.
        if (!firstAudioFrameSent) {
            firstAudioFrameSent = true
            mainHandler.post {
                onFirstAudioFrameRendered?.onChanged()
            };
        }

        internalMediaRender.addAudio(mediaFrame.data)
    }

    /**
     * Speed and end markers are control frames and return early, before the codec check. Only real
     * frames clear receiveVideoEnd, sync the speed and reach addVideo.
     */
    private fun renderVideoFrame(mediaFrame: MediaFrame) {
        if (!playEnable) return
        // If TextureView is not attached, we should do nothing.
        if (textureView.parent == null) return
        // Takes the speed from mediaSource.currentSpeed() rather than from the frame.
        if (mediaFrame.data.isSpeed) {
            logInfo("[renderVideo] speed-changed-frame.")
            setSpeed(mediaSource.currentSpeed())
            return
        }
        if (mediaFrame.data.isEnd) {
            receiveVideoEnd = true
            logInfo("[renderVideo] receive end-frame")
            return
        }



        // A real frame after an end marker means the stream continues, so a later end event must
        // not report completion.
        if (receiveVideoEnd) {
            receiveVideoEnd = false
            logInfo("[renderVideo] new video frame arrived")
        }
        // Keeps the render's speed equal to the source's even when no speed marker frame came
        // through.
        if (mediaSource.currentSpeed() != speed) {
            logInfo("[renderVideo] update speed")
            setSpeed(mediaSource.currentSpeed())
        }
        val codec = mediaFrame.data.mediaCodec
        if (lastMediaCodec != codec) {
            logInfo("[renderVideo] codec = $codec")
        }
        // mediaCodec = 0 视频未解码 --> 不绘制
        if (codec == 0) return
        lastMediaCodec = codec

        // An unavailable view drops the frame only after its surface was destroyed. Before the
        // first surface appears, frames are still queued.
        if (!textureView.isAvailable) {
            if (surfaceDestroyed) {
                TGLog.d(TAG, "[$instanceTag][renderVideo] textureView not available")
                return
            }
        }

        internalMediaRender.addVideo(mediaFrame.data)
    }

    /**
     * A filter that returns false drops the frame without logging.
     */
    private fun dispatchVideoFrame(mediaFrame: MediaFrame) {
        if (videoFrameFilter == null) {
            renderVideoFrame(mediaFrame)
            return
        }

        if (videoFrameFilter!!.accept(mediaFrame)) {
            renderVideoFrame(mediaFrame)
            return
        }
    }

    /**
     * Posts to the parent so the resize runs after pending layout, and only logs when the view is
     * detached.
     */
    fun resize() {
        if (textureView.parent is ViewGroup) {
            (textureView.parent as ViewGroup).post {
                logInfo("[resize] internal...")
                resizeInternal()
            }
            return
        }
        logInfo("[resize] Not attached.")
    }

    val pixelWidth: Int
        get() = internalMediaRender.pixelWidth

    val pixelHeight: Int
        get() = internalMediaRender.pixelHeight

    fun setScaleMode(mode: ScaleMode) {
        logInfo("[setScaleMode] $mode")
        scaleMode = mode
        resize()
    }

    fun screenshot(): Bitmap? = internalMediaRender.screenshot(textureView)

    fun setRecordScale(scale: Float) {
        recordScale = scale
        internalMediaRender.setRecordScale(scale)
    }

    fun screenRecord(): DeviceScreenRecord = internalMediaRender.screenRecord()

    /**
     * Rotates the view itself. resizeInternal then lays it out with width and height swapped for
     * 90 and 270.
     */
    fun setRotation(rotation: Rotation) {
        logInfo("[setRotation] $rotation")
        this.rotation = when (rotation) {
            Rotation.CW_0 -> 0
            Rotation.CW_90 -> 90
            Rotation.CW_180 -> 180
            Rotation.CW_270 -> 270
        }
        textureView.rotation = this.rotation.toFloat()
        resize()
    }

    private var videoWidth = 0
    private var videoHeight = 0
    private var recordScale = 1.0f

    /**
     * Set the speed for rendering.
     *
     * @param speed the play speed set;
     */
    fun setSpeed(speed: Speed) {
        this.speed = speed
        internalMediaRender.setPlaySpeed(speed)
    }

    /**
     * Moves the surface restart onto the main looper, where view removal and attach are allowed.
     */
    private fun onMediaPlayerReset() {
        logInfo("[onMediaPlayerReset]")
        mainHandler.post{ restartSurfaceTexture() }
    }

    /**
     * Removing and re-adding the view gives it a new SurfaceTexture. onSurfaceTextureAvailable
     * then calls play(true) if playback was on before the restart.
     */
    private fun restartSurfaceTexture() {
        logInfo("[restartSurfaceTexture] parent=" + textureView.parent)
        // Must be read before reset(), which sets playEnable to false through play(false).
        resumeOnSurfaceAvailable = playEnable
        reset(resumePlay = false)
        if (textureView.parent is ViewGroup) {
            val lp = textureView.layoutParams
            val viewGroup = textureView.parent as ViewGroup
            logInfo("[restartSurfaceTexture] before-remove parent=" + textureView.parent + " viewGroup=" + viewGroup)
            // Any exception here is ignored so that the removal below still runs.
            try{
                viewGroup.endViewTransition(textureView)//移除之前结束转场动画
            }catch (e : Throwable){

            }
            // Without a layout transition the view is removed at once, so its parent is null and
            // attach does not throw.
            viewGroup.layoutTransition = null//再移除之前消除转场动画
            viewGroup.removeView(textureView)
            logInfo("[restartSurfaceTexture] after-remove parent=" + textureView.parent)
            // Reuses the old layout params, so the view keeps its place until resize recomputes
            // its size.
            attach(viewGroup, lp)
        }
    }

    /**
     * Runs from the init block at the end of the class, after every field initializer, so the
     * observers and handlers already exist. The source is subscribed to before the internal render
     * is created.
     */
    private fun init() {
        instanceTag = address()
        logInfo("[init] ...")
        logInfo("[init]     |__ context: $context")
        logInfo("[init]     |__ mediaSource: $mediaSource")
        logInfo("[init]     |__ textureView: $textureView")
        logInfo("[init]     |__ rotation: $rotation")
        mediaSource.observeVideoFrame(videoFrameObserver)
        mediaSource.observeAudioFrame(audioFrameObserver)

        textureView.rotation = rotation.toFloat()
        textureView.surfaceTextureListener = createSurfaceTextureListener()

        internalMediaRender = DeprecatedMediaRender(context, textureView)

        internalMediaRender.deviceId = mediaSource.deviceId
        internalMediaRender.playType = mediaSource.playType()
        internalMediaRender.onMediaCodecControlCallback = object : OnMediaCodecControlCallback {
            override fun isSurfaceRendering(): Boolean {
                if (onMediaCodecControlCallback != null) {
                    return onMediaCodecControlCallback!!.isSurfaceRendering()
                }
                TGLog.d(TAG, "[isSurfaceRendering] default true")
                return true
            }
        }
        // Measures the time from the camera's recorded connect start to the first size report. It
        // removes the map entry, so each connection is measured once. With a start value of 1000
        // and now at 3500, the text reports 2500 ms.
        internalMediaRender.onVideoSizeChanged = Consumer { pair ->
            val connectStartTimeMap = Camera.connectStartTimeMap
            val connectCost = if (connectStartTimeMap.containsKey(mediaSource.deviceId)) {
                val now = System.currentTimeMillis()
                val cost = ", 连接出图，总耗时 " + (now - connectStartTimeMap[mediaSource.deviceId]!!) + " 毫秒"
                try {
                    connectStartTimeMap.remove(mediaSource.deviceId)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                cost
            } else {
                ""
            }
            Statistics.create("client_media_monitor", "首帧画面出现")
                .deviceId(mediaSource.deviceId)
                .ext("画面尺寸 " + pair.first + " x " + pair.second + connectCost)
                .enqueue()
            onPixelSizeChanged(pair.first, pair.second)
        }
        // Besides forwarding the timestamp, each update records an elapsed-realtime tick for the
        // device's latency monitor.
        internalMediaRender.onPlayerRelativeTimestampUpdate = Consumer { timestamp ->
            onOriginalTimestampUpdate?.accept(timestamp)
            RenderLatencyMonitorManager.recordVideoPlayTickElapsedMs(
                mediaSource.deviceId,
                SystemClock.elapsedRealtime()
            )
        }
        internalMediaRender.onPlayerUtcTimestampUpdate = Consumer { timestamp ->
            onTimestampUpdate?.accept(timestamp)
        }
        internalMediaRender.onPlayerDelayUpdate = Consumer { delay ->
            onVideoDelayUpdate?.accept(delay)
        }
        // Start, end and reset are routed to the private handlers above, which keep playing and
        // the surface state consistent.
        internalMediaRender.onPlayStart = Consumer { onRenderStart() }
        internalMediaRender.onPlayEnd = Consumer { onRenderEnd() }
        internalMediaRender.onPlayReset = Consumer { onMediaPlayerReset() }
        internalMediaRender.onMessageCodeCallback = Consumer { code ->
            mediaSource.onMessageCode?.accept(code)
        }
        internalMediaRender.onStutterSnapshot = Consumer { stats ->
            val ratioPercent = stats.ratio * 100
            Statistics.create("client_media_player", "播放卡顿统计")
                .deviceId(mediaSource.deviceId)
                .ext(
                    String.format(
                        "30秒内：占比 %.1f%%, 峰值 %d 毫秒, 密度 %.1f 次/分钟",
                        ratioPercent,
                        stats.peakMs,
                        stats.density
                    )
                )
                .enqueue()
        }
    }

    /**
     * Each callback updates this render's state first and then forwards to the optional
     * surfaceTextureListener.
     */
    private fun createSurfaceTextureListener() = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
            logInfo("[onSurfaceTextureAvailable] $width x $height, surface = $surface")
            surfaceDestroyed = false
            internalMediaRender.onSurfaceTextureAvailable(
                textureView,
                surface,
                width,
                height
            )
            if (surfaceTextureListener != null) {
                surfaceTextureListener!!.onSurfaceTextureAvailable(surface, width, height)
            }
            // Set only by restartSurfaceTexture, and cleared before play(true), so only the next
            // available surface resumes playback.
            if (resumeOnSurfaceAvailable) {
                resumeOnSurfaceAvailable = false
                play(true)
            }
        }

        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
            logInfo("[onSurfaceTextureDestroyed] surface = $surface")
            internalMediaRender.onSurfaceTextureDestroyed(surface)
            surfaceDestroyed = true
            if (surfaceTextureListener != null) {
                surfaceTextureListener!!.onSurfaceTextureDestroyed(surface)
            }
            // Nothing else holds or releases this SurfaceTexture, so the TextureView releases it.
            return true
        }

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
            logInfo("[onSurfaceTextureSizeChanged] $width x $height, surface = $surface")
            if (surfaceTextureListener != null) {
                surfaceTextureListener!!.onSurfaceTextureSizeChanged(surface, width, height)
            }
        }

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
            logInfo("[onSurfaceTextureUpdated] ")
            if (surfaceTextureListener != null) {
                surfaceTextureListener!!.onSurfaceTextureUpdated(surface)
            }
        }
    }

    /**
     * Acts only on a real change of size. That change resizes the view, records a render time,
     * posts the first-frame observer and reports the new size; a repeated size only logs.
     */
    private fun onPixelSizeChanged(currentVideoWidth: Int, currentVideoHeight: Int) {
        if (videoWidth != currentVideoWidth || videoHeight != currentVideoHeight) {
            logInfo("[onPixelSizeChanged] $currentVideoWidth x $currentVideoHeight")
            videoWidth = currentVideoWidth
            videoHeight = currentVideoHeight
            resize()
            RenderLatencyMonitorManager.recordFrameRenderingTimeMs(
                mediaSource.deviceId,
                System.currentTimeMillis()
            )
            // Fires on every size change, not only the first one, including the first size after
            // reset or detach.
            mainHandler.post { onFirstFrameRendered?.onChanged() }
            if (onVideoSizeChanged != null) {
                onVideoSizeChanged!!.accept(Pair(videoWidth, videoHeight))
            }
        } else {
            logInfo("[onPixelSizeChanged] already $currentVideoWidth x $currentVideoHeight")
        }
    }

    /**
     * Reads the video's pixel size now but the parent's measured size in a later post, once layout
     * has run.
     */
    private fun resizeInternal() {
        logInfo("[resizeInternal] ...")

        if (textureView.parent == null) {
            logInfo("[resizeInternal] Not attached")
            return
        }

        val pw = internalMediaRender.pixelWidth
        val ph = internalMediaRender.pixelHeight

        // Zero or negative sizes mean no frame has reported its size yet. The later
        // onPixelSizeChanged call resizes again.
        if (pw <= 0 || ph <= 0) {
            logInfo("[resizeInternal] Origin size not ready")
            return
        }

        // For 90 and 270 degrees the ratio is inverted. The fit is computed in the parent's frame
        // and the dimensions are swapped afterwards, because the view is laid out before rotation.
        val reverse = rotation == 90 || rotation == 270

        val aspectRatio = if (reverse) {
            ph.toFloat() / pw
        } else {
            pw.toFloat() / ph
        }

        val parentView = textureView.parent as View

        logInfo("[resizeInternal]  |__ pixel-size = $pw x $ph, reverse = $reverse")
        logInfo("[resizeInternal]  |__ aspectRatio = $aspectRatio")
        logInfo("[resizeInternal]  |__ parentView = $parentView")
        logInfo("[resizeInternal]  |__ scaleMode = $scaleMode")

        textureView.post {
            var parentWidth = parentView.measuredWidth
            var parentHeight = parentView.measuredHeight
            logInfo("[resizeInternal]  |__ pW = $parentWidth")
            logInfo("[resizeInternal]  |__ pH = $parentHeight")
            // Keep the aspect ratio by fitting the view inside the parent.
            if (scaleMode == ScaleMode.RATIO) {
                // Example: video 1920x1080 at 0 degrees in a 1080x1000 parent gives a ratio of
                // 1.778 and fitHeight 607, so the box is 1080x607. At 90 degrees the ratio is
                // 0.5625 and fitHeight 1920 exceeds 1000, so the box is 562x1000 and the view is
                // laid out 1000x562 before rotation.
                val fitHeight = (parentWidth / aspectRatio).toInt()
                if (parentHeight > fitHeight) {
                    parentHeight = fitHeight
                } else {
                    parentWidth = (parentHeight * aspectRatio).toInt()
                }
            }
            // Both sides go through toEven before they are used for the layout and display size.
            val evenWidth = parentWidth.toEven()
            val evenHeight = parentHeight.toEven()
            val layoutParams = textureView.layoutParams
            // Swapped for 90 and 270 so the rotated view covers the computed box.
            layoutParams.width = if (reverse) evenHeight else evenWidth
            layoutParams.height = if (reverse) evenWidth else evenHeight
            if (textureView is ForceSizeTextureView) {
                textureView.setCustomWidth(layoutParams.width)
                textureView.setCustomHeight(layoutParams.height)
                logInfo("[resizeInternal]  |__ size configured : $evenWidth x $evenHeight")
            } else {
                logInfo("[resizeInternal]  |__ size-not-set")
            }
            // The display size is given to the render before the new layout params are applied.
            internalMediaRender.setDisplaySize(layoutParams.width, layoutParams.height)
            textureView.layoutParams = layoutParams
        }
    }

    private fun logInfo(message: String) {
        TGLog.i(TAG, "[$instanceTag]$message")
    }

    private fun logError(message: String) {
        TGLog.e(TAG, "[$instanceTag]$message")
    }

    interface RenderStatusObserver {
        fun onStart()
        fun onComplete()
    }

    /**
     * Rejects null frames and frames without data, and keeps only frames whose subType equals the
     * given index.
     */
    class MediaFrameFilterByCameraIndex(private val cameraIndex: Int) : MediaFrameFilter {

        override fun accept(mediaFrame: MediaFrame?): Boolean {
            return mediaFrame?.data != null && mediaFrame.data.getSubType() == cameraIndex
        }

    }

    /**
     * Must stay after every property initializer, since init() uses the observers, handlers and
     * rotation declared above it.
     */
    init {
        init()
    }

    companion object {

        /**
         * Tag used by every log call in this class.
         */
        @Deprecated("")
        const val TAG = "DeviceMediaRender_"

        @Deprecated("")
        const val DELAY_ON_RENDER_NOTIFY: Long = 200

        @Deprecated("")
        const val USE_RAPID_RENDER = false
    }
}
