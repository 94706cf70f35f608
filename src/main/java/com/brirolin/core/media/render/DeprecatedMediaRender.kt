/*
 * Plays a device's incoming audio and video frames on a TextureView through an audio decoder and a
 * video decoder, each created the first time a frame of its kind arrives, and passes the same
 * frames to a screen recorder. Settings such as speed, mute, audio enable and the sync controller
 * are kept in fields, pushed to whichever decoders already exist, and replayed onto a decoder when
 * it is created later. The video decoder is bound to the view only once it exists, the view is
 * attached and available, and a nonzero codec id is known, so either creation or surface
 * availability can complete the binding. Decoder callbacks go through companion functions that
 * forward to the base class listeners. One of those functions pairs a reported UTC timestamp with
 * the next relative timestamp so that later relative timestamps can be turned into UTC.
 */
package com.brirolin.core.media.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.TextureView

import androidx.core.util.Consumer

import com.brirolin.base.toolkit.DateUtil
import com.brirolin.core.buffering.BoolLogHelper
import com.brirolin.core.device.facade.LogHelper
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.data.statistics.RenderLatencyMonitorManager
import com.tg.appcommon.android.TGLog
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.AudioDecoder
import com.tg.data.media.AvSyncController
import com.tg.data.media.MjpegVideoDecoder
import com.tg.data.media.OnMediaPlayListener
import com.tg.data.media.OnMediaScaleChangedListener
import com.tg.data.media.StutterStats
import com.tg.data.media.VideoDecoder
import com.tg.data.media.VideoDecoderFactory

class DeprecatedMediaRender internal constructor(context: Context, textureView:TextureView) : MediaRender(context, textureView) {
    private var onPlayUpdated: Consumer<Any>? = null


    /** 标准的UTC时间 */
    private var standardUtcTime: Long = 0
    /** 标准的相对时间 */
    private var standardRelativeTime:Long = 0
    /** 是否需要更新标准相对时间 */
    @Volatile
    private var requireUpdateStandardRelativeTime:Boolean = false


    /**
     * Last nonzero codec id seen in a video frame; bindTextureViewToVideoDecoder refuses to bind
     * while it is still 0.
     */
    private var codecId : Int = 0
    /**
     * Null until the first video frame with a nonzero codec id, so every ?. call through it before
     * then does nothing.
     */
    private var videoDecoder: VideoDecoder? = null

    /**
     * Created by the first audio frame and replaced only when the output channel switches to
     * communication mode while this decoder is not in that mode.
     */
    private var audioDecoder: AudioDecoder? = null

    /**
     * Kept so that a decoder created after the setting is made gets the same value.
     */
    private var playWhenPtsZero = false
    /**
     * Shared by both decoders; replaced as a whole by setAvSyncController.
     */
    private var syncController: AvSyncController = AvSyncController()
    /**
     * Reads 0 until a video decoder exists and reports a size; screenshot relies on this to detect
     * that it is not ready.
     */
    override val pixelWidth: Int
    get() = videoDecoder?.videoWidth ?: 0

    override val pixelHeight: Int
        get() = videoDecoder?.videoHeight ?: 0

    /**
     * Set by setRecordScale; multiplies the decoded size for recording, e.g. 1920x1080 at 0.5
     * records 960x540.
     */
    private var scaleRatio = 1.0f
    private var screenRecord: DeviceScreenRecord = DeviceScreenRecord(context)
    override fun screenRecord() = screenRecord


    /**
     * Falls back to StutterStats.EMPTY before any video decoder exists.
     */
    override val stutterStats: StutterStats
        get() = videoDecoder?.stutterStats ?: StutterStats.EMPTY

    /**
     * Each call also re-checks the audio output mode, which can replace the decoder before this
     * frame is queued.
     */
    override fun addAudio(avFrames: AVFrames) {
        createAudioDecoderOnce()
        audioDecoder?.addAudio(avFrames)
    }

    /**
     * Frames whose codec id is 0 are dropped entirely: no decoder, recorder or size update happens
     * for them.
     */
    override fun addVideo(avFrames: AVFrames) {
        val codecId = avFrames.mediaCodec
        if (codecId != 0) {
            // The id is overwritten on every frame, but the decoder is built only from the first
            // one, so a later different id changes only what binding and the recorder use.
            this.codecId = codecId
            this.screenRecord.setCodecId(codecId)

            createVideoDecoderOnce(codecId)
            videoDecoder?.addVideo(avFrames)

            // The recorder size follows the decoder on every frame, scaled while isScale is on and
            // copied as-is otherwise.
            val width = videoDecoder?.videoWidth ?: 0
            val height = videoDecoder?.videoHeight ?: 0
            if(width > 0 && height > 0) {
                if(this.screenRecord.isScale) {
                    updateRecordScaleSize()
                } else {
                    screenRecord.height = height
                    screenRecord.witdh = width
                }
            }
        }
    }

    /**
     * Stored so that a decoder created later starts with the same setting.
     */
    override fun enableAudio(enable: Boolean) {
        TGLog.i(TAG, "[${instanceIdentity}][enableAudio] audioEnable $enable")
        this.enableAudio = enable
        audioDecoder?.setEnableAudio(enableAudio)
    }

    override fun enableAudioRenderInternal(enable: Boolean) {
        TGLog.i(TAG, "[${instanceIdentity}][enableAudioRenderInternal] $enable")
        // The paused flag is cleared before start or stop, so a decoder paused earlier starts
        // unpaused.
        audioDecoder?.paused = false
        TGLog.i(TAG, "[${instanceIdentity}][enableAudioRenderInternal]  |__ audioEnable = $enableAudio")
        if(!enable) {
            audioDecoder?.stop()
        } else {
            audioDecoder?.start()
        }
    }

    /**
     * The stored value is applied only while speed is x1; other speeds keep audio muted, see
     * setPlaySpeed and createAudioDecoderOnce.
     */
    override fun mute(audioMute: Boolean) {
        TGLog.i(TAG, "[${instanceIdentity}][mute] $audioMute")
        this.muted = audioMute
        audioDecoder?.setMuteOn(audioMute)
    }

    /**
     * Completes the binding when the decoder was created before the view was ready.
     */
    override fun onSurfaceTextureAvailable(textureView: TextureView, surface: SurfaceTexture, width: Int, height: Int) {
        TGLog.i(TAG, "[${instanceIdentity}][onSurfaceTextureAvailable] ")
        bindTextureViewToVideoDecoder()
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) {
        TGLog.i(TAG, "[${instanceIdentity}][onSurfaceTextureDestroyed] ")

        // Decoders are stopped but kept; the next available surface binds the same video decoder
        // again.
        videoDecoder?.stop()
        audioDecoder?.stop()
    }


    /**
     * Only flags are set; resume clears them on both decoders.
     */
    override fun pause() {
        TGLog.i(TAG, "[${instanceIdentity}][pause] ")
        videoDecoder?.paused = true
        audioDecoder?.paused = true
    }

    /**
     * Paused is cleared either way; enabling starts the decoder and attaches the recording and
     * message callbacks, disabling clears it and detaches the recording callback.
     */
    override fun play(enable: Boolean) {
        TGLog.i(TAG, "[${instanceIdentity}][play] $enable")
        this.playEnable = enable

        videoDecoder?.paused = false
        if (enable) {
            videoDecoder?.start()
            videoDecoder?.onRecordFile = onVideoRecordFile
            videoDecoder?.onMessageCode = onMessageCodeCallback
        } else {
            videoDecoder?.clear()
            videoDecoder?.onRecordFile = null
        }
    }

    /**
     * Clearing the UTC anchor makes onPlayerTimestampUpdate skip UTC output until a new UTC
     * timestamp and then a relative timestamp arrive.
     */
    override fun reset() {
        standardUtcTime = 0
        standardRelativeTime = 0
        requireUpdateStandardRelativeTime = false
        videoDecoder?.let {
            it.lastStarterUtcTimestamp = 0
        }
    }

    override fun resume() {
        TGLog.i(TAG, "[${instanceIdentity}][resume] ")
        videoDecoder?.paused = false
        audioDecoder?.paused = false
    }

    override fun screenshot(textureView: TextureView): Bitmap? {
        // Returns null unless the decoder knows its size and the view is attached and available;
        // the bitmap is requested at the decoded size, not the view size.
        if(pixelWidth <= 0 || pixelHeight <= 0 || textureView.parent == null || !textureView.isAvailable) {
            TGLog.i(TAG, "[${instanceIdentity}][screenshot] |__ Not ready.")
            return null
        }

        var bitmap: Bitmap? = null

        if (pixelWidth > 0 && pixelHeight > 0) {
            bitmap = textureView.getBitmap(pixelWidth, pixelHeight)
            bitmap?.let {
                TGLog.i(TAG, "[${instanceIdentity}][screenshot] |__ Success: ${it.width} x ${it.height}")
            }
        }

        if (bitmap == null) {
            TGLog.i(TAG, "[${instanceIdentity}][screenshot] |__ Failure.")
        }

        return bitmap
    }

    override fun setAudioOnlyMode(audioOnlyMode: Boolean) {
        setPlayWhenVideoSyncPtsZero(audioOnlyMode)
    }

    /**
     * Pushed to the decoders that exist now; decoders created later read the field.
     */
    override fun setAvSyncController(avSyncControl: AvSyncController) {
        TGLog.i(TAG, "[${instanceIdentity}][setAvSyncControl] $avSyncControl")
        this.syncController = avSyncControl

        videoDecoder?.let {
            it.setAvSyncController(avSyncControl)
        }

        audioDecoder?.let {
            it.setAvSyncController(avSyncControl)
        }
    }

    override fun setDisplaySize(w: Int, h: Int) {
        LogHelper.appendIntAndLog(StringBuilder("[").append(instanceIdentity).append("][setDisplaySize] ").append(w).append(" x "), h, TAG)

        videoDecoder?.let {
            // Only an MjpegVideoDecoder receives the display size; other decoder types are left
            // untouched.
            if(it is MjpegVideoDecoder) {
                it.dispWidth = w
                it.dispHeight = h
            }
        }
    }

    /**
     * Forwarded only when a video decoder already exists.
     */
    override fun setOnMediaScaleChangedListener(onMediaScaleChangedListener: OnMediaScaleChangedListener) {
        videoDecoder?.setOnMediaScaleChangedListener(onMediaScaleChangedListener)
    }

    override fun setPlaySpeed(speed: Speed) {
        TGLog.i(TAG, "[${instanceIdentity}][setSpeed] $speed")
        this.speed = speed
        val value = speed.toValue()
        videoDecoder?.let {
            it.setSpeed(value)
        }
        audioDecoder?.let {
            it.setPlaySpeed(value)
        }

        // Any speed other than x1 forces mute; going back to x1 restores the muted state the
        // caller set.
        if(speed != Speed.x1) {
            audioDecoder?.setMuteOn(true)
        } else {
            audioDecoder?.setMuteOn(muted)
        }
    }

    override fun setPlayWhenVideoSyncPtsZero(playWhenPtsZero: Boolean) {
        this.playWhenPtsZero = playWhenPtsZero
        audioDecoder?.setPlayWhenVideoSyncPtsZero(playWhenPtsZero)
    }

    /**
     * A scale of 0 or less, or exactly 1, turns scaling off and leaves the recorder size as
     * addVideo last set it; any other value, e.g. 0.5, turns it on.
     */
    override fun setRecordScale(scale: Float) {
        this.scaleRatio = scale
        this.screenRecord.isScale = !(scale <= 0f || scale == 1f)

        if(!screenRecord.isScale) {
            return
        }

        // Recomputes now if the size is already known; otherwise addVideo does it when frames
        // arrive.
        updateRecordScaleSize()
    }

    /**
     * Sizes are truncated by toInt: a 721-pixel height at 0.5 gives 360.
     */
    private fun updateRecordScaleSize() {
        TGLog.d(TAG, "[${instanceIdentity}][updateRecordScaleSize] ")
        val width = videoDecoder?.videoWidth ?: 0
        val height = videoDecoder?.videoHeight ?: 0
        if(width > 0 && height> 0) {
            screenRecord.height = (height * scaleRatio).toInt()
            screenRecord.witdh = (width * scaleRatio).toInt()

            TGLog.i(TAG, "[${instanceIdentity}][updateRecordScaleSize] |__ origin width=${width}, height=${height}")
            TGLog.i(TAG, "[${instanceIdentity}][updateRecordScaleSize] |__ scale=${scaleRatio}, width=${screenRecord.witdh}, height=${screenRecord.height}")
        }
    }


    /*******************************************************************************************************
     * Private
     */

    @Synchronized
    private fun createVideoDecoderOnce(codec: Int) {
        // This method and createAudioDecoderOnce share the instance lock; once a decoder exists,
        // any codec passed later is ignored.
        if(videoDecoder!= null) {
            return
        }

        videoDecoder = VideoDecoderFactory.create(codec, videoCapabilityEnable)
        videoDecoder?.deviceId = deviceId
        TGLog.i(TAG, "[${instanceIdentity}][createVideoDecoderOnce] ...")

        videoDecoder?.let {
            // Current sync controller and speed are applied before start so the first frames use
            // them.
            it.setAvSyncController(syncController)
            it.setSpeed(speed.toValue())

            // Start and end changes map to onPlayStart and onPlayEnd; each played timestamp is
            // also handed to the audio decoder as its video sync point.
            it.setPlayListener(object: OnMediaPlayListener {
                override fun onMediaCloudPlayUpdated(ts: Long) {
                    TGLog.i(TAG, "[${instanceIdentity}][onMediaCloudPlayUpdated] $ts")
                }

                override fun onMediaPlayChanged(start: Boolean) {
                    TGLog.i(TAG, "[${instanceIdentity}][onMediaPlayChanged] $start")

                    if(!start) {
                        onPlayEnd?.accept(Any())
                    } else {
                        onPlayStart?.accept(Any())
                    }
                }

                override fun onMediaPlayFirstTimestamp(ts: Long) {
                    TGLog.i(TAG, "[${instanceIdentity}][onMediaPlayFirstTimestamp] $ts")
                }

                override fun onMediaPlayUpdated(ts: Long) {
                    onPlayUpdated?.accept(ts)
                    audioDecoder?.setVideoSyncPts(ts)
                }
            })

            // A decoder reset is reported through onPlayReset with the media codec id it gives.
            it.setResetListener { mediaCodeId -> onMediaPlayerReset(this, mediaCodeId) }
            it.start()


            // Binding right after start succeeds only if the view is already available; otherwise
            // onSurfaceTextureAvailable binds later.
            bindTextureViewToVideoDecoder()
            TGLog.i(TAG, "[${instanceIdentity}][createVideoDecoderOnce] ")

            // A format change reports the decoder's current width and height through
            // notifyVideoSizeChanged.
            it.setFormatChangedListener { notifyVideoSizeChanged(this) }
            it.onRecordFile = onVideoRecordFile

            it.onMediaCodecControlCallback = onMediaCodecControlCallback
            // Timing, delay and stutter callbacks go through companion functions that hold this
            // render explicitly.
            it.onUtcTimestampUpdate = Consumer { timestamp -> onUtcTimestampUpdate(this, timestamp) }
            it.onVideoPlayDelay = Consumer { delay -> onPlayerDelayUpdate(this, delay) }
            it.onTimestampUpdate = Consumer { timestamp -> onPlayerTimestampUpdate(this, timestamp) }
            it.setOnStutterSnapshotListener(Consumer { stats -> onStutterSnapshot(this, stats) })
        }

        TGLog.i(TAG, "[${instanceIdentity}][createVideoDecoderOnce] done. instance = $videoDecoder")
    }

    /**
     * An existing decoder is kept unless the output channel is communication mode and that decoder
     * is not in it; then it is stopped and rebuilt. Leaving communication mode does not rebuild
     * it.
     */
    @Synchronized
    private fun createAudioDecoderOnce() {
        if (audioDecoder != null) {
            if (audioOutputChannel == AudioMode.MODE_IN_COMMUNICATION) {
                if (audioDecoder == null || audioDecoder?.isInCommunicationMode == true) {
                    return
                } else {
                    TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce] restart audio decoder for change audio play mode")
                    audioDecoder!!.stop()
                    audioDecoder = null
                }
            } else {
                return
            }
        }

        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce] ...")
        audioDecoder = AudioDecoder()
        // Every stored setting is replayed onto the new decoder before start, mirroring the
        // setters above.
        audioDecoder!!.setPlayWhenVideoSyncPtsZero(playWhenPtsZero)

        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce]  |__ speed = $speed")
        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce]  |__ muted = $muted")

        audioDecoder?.setAvSyncController(syncController)
        audioDecoder?.setSpeed(speed.toValue())
        // Same rule as setPlaySpeed: muted only follows the caller at x1.
        audioDecoder?.setMuteOn(if(speed == Speed.x1) { muted } else { true })


        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce]  |__ audioEnable = $enableAudio")
            audioDecoder?.setEnableAudio(enableAudio)
        audioDecoder?.onAudioDataDropped = onAudioDataDropped
        audioDecoder?.onMessageCode = onMessageCodeCallback

        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce]  |__ MODE_IN_COMMUNICATION audioOutputChannel = $audioOutputChannel")
        // Communication mode is fixed at creation; changing it later takes the rebuild path above.
        audioDecoder?.setAudioPlayInCommunicationMode(audioOutputChannel == AudioMode.MODE_IN_COMMUNICATION)
        audioDecoder?.start()

        TGLog.i(TAG, "[${instanceIdentity}][createAudioDecoderOnce]  |__ Done.")
    }

    /**
     * Called on decoder creation and on surface availability; each missing precondition returns
     * with only a log line, leaving the decoder unbound.
     */
    private fun bindTextureViewToVideoDecoder() {
        TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] ...")

        if(videoDecoder == null) {
            TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] videoDecoder not ready")
            return
        }
        if(textureView.parent == null) {
            TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] textureView not attached")
            return
        }
        if(!textureView.isAvailable) {
            TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] textureView not available")
            return
        }
        if(codecId == 0) {
            TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] codecId == 0")
            return
        }

        videoDecoder?.let {
            // The codec id passed here is the latest one stored by addVideo.
            it.initMediaSync(textureView, codecId)
            it.setPlayType(playType)
        }

        TGLog.i(TAG, "[${instanceIdentity}][bindTextureViewToVideoDecoder] bind with $videoDecoder")
    }


    /**
     * Recording consumers. The audio one is attached only while the recorder runs, through the
     * observer below; the video one is attached by play and by decoder creation.
     */
    private val onAudioRecordFile = Consumer<AVFrames> { value: AVFrames -> appendAudioFrame(this@DeprecatedMediaRender, value) }
    private val onVideoRecordFile = Consumer<AVFrames> { value: AVFrames -> appendVideoFrame(this@DeprecatedMediaRender, value) }
    /**
     * Run from init, so the observer is in place before any recording starts.
     */
    private fun DeprecatedMediaRender.initScreenRecordingCallback() {
        screenRecord.recordingLifecycleObserver = object: DeviceScreenRecord.RecordingLifecycleObserver {
            override fun onStart() {
                TGLog.i(TAG, "[${instanceIdentity}][RecordingLifecycleObserver] [onStart]")
                audioDecoder?.onRecordFile = onAudioRecordFile
            }

            override fun onStop() {
                // Detaching stops audio frames reaching the recorder after it stops.
                audioDecoder?.onRecordFile = null
                TGLog.i(TAG, "[${instanceIdentity}][RecordingLifecycleObserver] [onStop]")
            }
        }
    }

    companion object {
        const val TAG = "_DeprecatedMediaRender_"

        /**
         * Reports (0, 0) when no video decoder exists.
         */
        private fun notifyVideoSizeChanged(render: DeprecatedMediaRender) {
            render.apply {
                val w = videoDecoder?.videoWidth ?: 0
                val h = videoDecoder?.videoHeight ?: 0
                onVideoSizeChanged?.accept(Pair(w, h))
            }
        }

        private fun appendVideoFrame(render: DeprecatedMediaRender, value: AVFrames) {
            render.apply {
                // Frames are dropped unless recording has started.
                if(screenRecord.isStarted()) {
                    screenRecord.appendVideo(value)
                }
            }
        }

        /**
         * Stores the UTC anchor and raises the flag, so the next relative timestamp becomes the
         * matching relative anchor.
         */
        private fun onUtcTimestampUpdate(render: DeprecatedMediaRender, timestamp: Long) {
            TGLog.i(TAG, "[RenderTimestampUpdate][UTC][onUtcTimestampUpdate] origin $timestamp")
            TGLog.i(TAG, "[RenderTimestampUpdate][UTC][onUtcTimestampUpdate] format ${DateUtil.getStrToTime(timestamp)}")

            render.apply {
                requireUpdateStandardRelativeTime = false
                standardUtcTime = timestamp
                requireUpdateStandardRelativeTime = true
            }
        }

        /**
         * Frames are dropped unless recording has started.
         */
        private fun appendAudioFrame(render: DeprecatedMediaRender, value: AVFrames) {
            render.apply {
                if(screenRecord.isStarted()) {
                    screenRecord.appendAudio(value)
                }
            }
        }

        private fun onMediaPlayerReset(render: DeprecatedMediaRender, mediaCodeId: Int) {
            TGLog.i(TAG, "[${render.instanceIdentity}][onMediaPlayerReset]")
            render.onPlayReset?.accept(mediaCodeId)
        }


        /**
         * Forwards the decoder's delay value unchanged.
         */
        private fun onPlayerDelayUpdate(render: DeprecatedMediaRender, delay: Double) {
            render.onPlayerDelayUpdate?.accept(delay)
        }

        /**
         * Converts relative timestamps to UTC using the stored anchors: with standardUtcTime
         * 100000 and standardRelativeTime 5000, a timestamp of 8000 gives 103000, in whatever unit
         * the decoder uses.
         */
        private fun onPlayerTimestampUpdate(render: DeprecatedMediaRender, timestamp: Long) {
            render.apply {
                onPlayerRelativeTimestampUpdate?.accept(timestamp)

                // The first relative timestamp after a UTC update becomes the relative anchor and
                // clears the flag.
                if(requireUpdateStandardRelativeTime) {
                    standardRelativeTime = timestamp
                    requireUpdateStandardRelativeTime = false
                }

                // Both anchors must be above 0, so a relative anchor of 0 keeps skipping until the
                // next UTC update sets a new one.
                if(standardUtcTime > 0 && standardRelativeTime > 0 && !requireUpdateStandardRelativeTime) {
                    TGLog.i(TAG, "[onPlayerUtcTimestampUpdate][UTC] origin $timestamp")
                    TGLog.i(TAG, "[onPlayerUtcTimestampUpdate][UTC] standardRelativeTime $standardRelativeTime")
                    TGLog.i(TAG, "[onPlayerUtcTimestampUpdate][UTC] format ${DateUtil.getStrToTime(standardUtcTime)}")

                    val finalUtcTimestamp = (timestamp - standardRelativeTime) + standardUtcTime
                    TGLog.i(TAG, "[onPlayerUtcTimestampUpdate][UTC] format ${DateUtil.getStrToTime(finalUtcTimestamp)}")

                    onPlayerUtcTimestampUpdate?.accept(finalUtcTimestamp)
                } else {
                    BoolLogHelper.appendBoolAndLog(StringBuilder("[onPlayerUtcTimestampUpdate][UTC] skip, ts=").append(timestamp).append(", standardUtcTime=").append(standardUtcTime).append(", standardRelativeTime=").append(standardRelativeTime).append(", requireUpdateStandardRelativeTime="), requireUpdateStandardRelativeTime, TAG)
                }
            }
        }

        private fun onStutterSnapshot(render: DeprecatedMediaRender, stats: StutterStats) {
            // Stutter count and duration are recorded per device id before being passed to the
            // listener.
            RenderLatencyMonitorManager.recordStutterStats(render.deviceId, stats.count, stats.durationMs)
            render.onStutterSnapshot?.accept(stats)
        }
    }

    init {
        initScreenRecordingCallback()
    }
}
