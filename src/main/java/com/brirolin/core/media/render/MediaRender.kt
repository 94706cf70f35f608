/*
 * Defines the abstract base of a media player that renders into a TextureView. Implementations
 * take frames through addVideo and addAudio, carry out playback controls, screenshots and
 * recording, and report back through the nullable Consumer callbacks held here. Apart from
 * callback slots and settings with defaults, the only concrete behaviour is giving each instance
 * an identity at construction and forwarding setAudioOnlyMode to setPlayWhenVideoSyncPtsZero.
 */
package com.brirolin.core.media.render

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.TextureView
import androidx.core.util.Consumer
import com.brirolin.base.toolkit.address
import com.brirolin.core.media.source.impl.Speed
import com.brirolin.iot.core.data.statistics.MessageCode
import com.tg.data.http.entity.AVFrames
import com.tg.data.media.AvSyncController
import com.tg.data.media.OnMediaCodecControlCallback
import com.tg.data.media.OnMediaScaleChangedListener
import com.tg.data.media.StutterStats

abstract class MediaRender(
        var context: Context,
        var textureView: TextureView
) {
    companion object {
        const val TAG = "_MediaRender_"
    }

    var onPlayStart: Consumer<Any>? = null
    var onPlayEnd: Consumer<Any>? = null
    var onPlayReset: Consumer<Any>? = null

    // 相对时间戳
    var onPlayerRelativeTimestampUpdate: Consumer<Long>? = null

    // UTC 时间戳
    var onPlayerUtcTimestampUpdate: Consumer<Long>? = null
    var onPlayerDelayUpdate: Consumer<Double>? = null

    var onVideoSizeChanged: Consumer<Pair<Int, Int>>? = null
    var videoCapabilityEnable: Boolean = false

    abstract val pixelWidth: Int

    abstract val pixelHeight: Int

    var playType: Int = 0

    var muted: Boolean = false
    var onAudioDataDropped: Consumer<Boolean>? = null

    var onMessageCodeCallback: Consumer<MessageCode>? = null
    var onMediaCodecControlCallback: OnMediaCodecControlCallback? = null

    var onStutterSnapshot: Consumer<StutterStats>? = null

    abstract val stutterStats: StutterStats

    /**
     * This starts empty but is replaced by address() in init, which runs before any subclass
     * initializer, so subclasses see the value from the start.
     */
    var instanceIdentity: String = ""
    var deviceId: String = ""


    /**
     * speed, playEnable and audioOutputChannel are plain fields here; the base class reads none of
     * them, so their effect comes only from subclasses.
     */
    var speed: Speed = Speed.x1


    var playEnable: Boolean = true

    var audioOutputChannel: AudioMode = AudioMode.MODE_NORMAL

    init {
        instanceIdentity = address()
    }

    abstract fun setDisplaySize(width: Int, height: Int)

    abstract fun addVideo(avFrames: AVFrames)

    abstract fun addAudio(avFrames: AVFrames)

    abstract fun pause()

    abstract fun resume()

    abstract fun reset()

    abstract fun play(enable: Boolean)

    abstract fun mute(audioMute: Boolean)

    abstract fun setPlaySpeed(speed: Speed)

    abstract fun setRecordScale(scale: Float)

    abstract fun screenshot(textureView: TextureView): Bitmap?

    abstract fun screenRecord(): DeviceScreenRecord

    abstract fun setAvSyncController(avSyncControl: AvSyncController)

    abstract fun setOnMediaScaleChangedListener(onMediaScaleChangedListener: OnMediaScaleChangedListener)

    abstract fun onSurfaceTextureAvailable(textureView: TextureView, surface: SurfaceTexture, width: Int, height: Int)

    abstract fun onSurfaceTextureDestroyed(surface: SurfaceTexture)

    /**
     * By default, audio-only mode is just setPlayWhenVideoSyncPtsZero with the same flag, so a
     * subclass that overrides only that hook also changes audio-only behaviour.
     */
    open fun setAudioOnlyMode(enable: Boolean) {
        setPlayWhenVideoSyncPtsZero(enable)
    }

    /**
     * This is empty by default, so a subclass that does not override it ignores both this call and
     * setAudioOnlyMode.
     */
    open fun setPlayWhenVideoSyncPtsZero(enable: Boolean) {}

    var enableAudio: Boolean = true
    abstract fun enableAudio(enable: Boolean)

     abstract fun enableAudioRenderInternal(enable: Boolean)

}
