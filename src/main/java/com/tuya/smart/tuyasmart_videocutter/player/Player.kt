/*
 * Two overloads of initPlayer each build an ExoPlayer that loads media through a
 * DefaultDataSourceFactory with a fixed user-agent string. Each passes it the caller's event
 * listener, switches it to repeat-all mode, gives it a media source made from the URL, and returns
 * it. The first overload also shows the player in a PlayerView. The second has no view; it builds
 * its player through ExoPlayerFactory with a new DefaultTrackSelector and its source through
 * ExtractorMediaSource.
 */
package com.tuya.smart.tuyasmart_videocutter.player

import android.content.Context
import android.net.Uri
import android.view.View
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ExtractorMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory

/**
 * Makes playerView visible and binds the returned player to it, so the view shows this playback.
 */
fun initPlayer(
    context: Context,
    videoUrl: String,
    playerView: PlayerView,
    listener: Player.EventListener,
): SimpleExoPlayer {

    // Produces DataSource instances through which media data is loaded.
    val userAgent = "luedong"
    val dataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, userAgent)
    val exoPlayer = SimpleExoPlayer
        .Builder(context)
        .u()
    playerView.visibility = View.VISIBLE
    playerView.player = exoPlayer

    exoPlayer.K(listener)//监听器 监听播放状态 如进展 加载中和开始
    exoPlayer.repeatMode = Player.REPEAT_MODE_ALL//循环播放

    // The URL is parsed as given and loaded through dataSourceFactory, so its requests carry the
    // user agent set above.
    val mediaItem = MediaItem.b(Uri.parse(videoUrl))
    val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
    val mediaSource: ProgressiveMediaSource = mediaSourceFactory.b(mediaItem)
    exoPlayer.d1(mediaSource)

    return exoPlayer
}

fun initPlayer(
    context: Context,
    videoUrl: String,
    listener: Player.EventListener,
): SimpleExoPlayer {
// 此处可替换其他媒体源工厂

    // Produces DataSource instances through which media data is loaded.
    val useAgent = "luedong"
    val mediaDataSourceFactory: DataSource.Factory = DefaultDataSourceFactory(context, useAgent)
    val player = ExoPlayerFactory.f(context, DefaultTrackSelector())

    player.K(listener)//监听器 监听播放状态 如进展 加载中和开始
    player.repeatMode = Player.REPEAT_MODE_ALL//循环播放
    player.n(true)
    val factory = ExtractorMediaSource.Factory(mediaDataSourceFactory)
    val source = factory.f(Uri.parse(videoUrl)!!)
    player.X0(source)

    return player
}
