/*
 * Wraps one SimpleExoPlayer behind the VideoPlayer interface, forwarding each call to it through a
 * nullable field. The player exists only after initPlayer, so that call must come first. Before
 * it, setPlayerView hands the view null, the other commands do nothing, and the getters return 0
 * or false. setupPlayer attaches a listener that only logs playback state changes and turns on
 * repeat-all mode.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerView
import com.tuya.smart.android.common.utils.L

class VideoPlayerOfExoPlayer(private val context: Context) : VideoPlayer {

    companion object {
        const val TAG = "VideoPlayerOfExoPlayer"
        const val PREVIEW_MODE_MS_SHORT = 100
        const val PREVIEW_MODE_MS_LONG = 250
    }
    private var mExoPlayer: SimpleExoPlayer? = null

    /**
     * 播放器预览模式的时间（毫秒），默认为长模式，开启帧预览模式后为短模式
     */
    private var previewModeTimeMs = PREVIEW_MODE_MS_LONG

    /**
     * Logs each playback state change under TAG; it reaches the player only through setupPlayer.
     */
    private var listener: Player.DefaultEventListener = object : Player.DefaultEventListener() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            L.d(TAG, "player state $playbackState")

        }
    }

    override fun initPlayer() {
        mExoPlayer = SimpleExoPlayer.Builder(context).u()
    }

    override fun setPlayerView(playerView: PlayerView) {
        // If initPlayer has not run yet, the view is given null and shows no playback.
        playerView.player = mExoPlayer
    }

    override fun setMediaSource(mediaPath: String) {
        val mediaItem = MediaItem.b(Uri.parse(mediaPath))
        mExoPlayer?.b0(mediaItem)
    }

    override fun setupPlayer() {
        mExoPlayer?.K(listener) //监听器 监听播放状态 如进展 加载中和开始
        mExoPlayer?.repeatMode = Player.REPEAT_MODE_ALL//循环播放
    }

    override fun startPlayer() {
        mExoPlayer?.W0() //准备
        mExoPlayer?.Z() //开始
    }

    override fun pausePlayer() {
        mExoPlayer?.Y() //暂停
    }

    override fun releasePlayer() {
        mExoPlayer?.Z0() //释放
    }

    override fun seekToPosition(position: Long) {
        mExoPlayer?.a0(position)
    }

    override fun getPlayerCurrentPosition(): Int {
        // The Long position is narrowed to Int, so positions past Int.MAX_VALUE ms (about 24.8
        // days) wrap around.
        return mExoPlayer?.currentPosition?.toInt() ?: 0
    }

    override fun getDuration(): Int {
        // While the duration is unknown ExoPlayer reports C.TIME_UNSET, a negative value, and 0 is
        // returned then.
        val duration = mExoPlayer?.duration ?: return 0
        return if (duration < 0) 0 else duration.toInt()
    }

    override fun enableFramePreviewMode() {
        // This is a one-way switch: nothing in this class sets the value back to
        // PREVIEW_MODE_MS_LONG.
        previewModeTimeMs = PREVIEW_MODE_MS_SHORT
    }

    override fun setPlaySpeed(speed: Float) {
        mExoPlayer?.d(PlaybackParameters(speed))
    }

    override fun isPlaying(): Boolean {
        return mExoPlayer?.isPlaying ?: false
    }
}
