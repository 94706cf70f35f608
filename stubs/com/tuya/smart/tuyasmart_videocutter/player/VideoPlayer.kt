// Stand-in for the video cutter module's player interface (Tuya bundle): the members that
// VideoPlayerOfExoPlayer implements.
package com.tuya.smart.tuyasmart_videocutter.player

import com.google.android.exoplayer2.ui.PlayerView

interface VideoPlayer {
    fun initPlayer()

    fun setPlayerView(playerView: PlayerView)

    fun setMediaSource(mediaPath: String)

    fun setupPlayer()

    fun startPlayer()

    fun pausePlayer()

    fun releasePlayer()

    fun seekToPosition(position: Long)

    fun getPlayerCurrentPosition(): Int

    fun getDuration(): Int

    fun enableFramePreviewMode()

    fun setPlaySpeed(speed: Float)

    fun isPlaying(): Boolean
}
