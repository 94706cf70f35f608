/*
 * A Java handle on one native media player, which the native side knows only by this object's
 * hashCode. Every control call passes that hash to the static native methods in
 * ThingMediaPlayerSDK. Native callbacks find this object among the registered players by the same
 * hash, and it forwards frames and running info to the one listener it holds. Registering a
 * listener also adds this player to the SDK list, so callbacks reach it only between
 * regesiterMediaPlayerListener and unRegesiterMediaPlayerListener.
 */
package com.calverex.smart.mediaplayer;

import android.view.Surface;

import com.calverex.smart.mediaplayer.bean.ThingAudioFrameInfo;
import com.calverex.smart.mediaplayer.bean.ThingRunningInfo;
import com.calverex.smart.mediaplayer.bean.ThingVideoFrameInfo;
import com.calverex.smart.mediaplayer.callback.MediaPlayerListener;

import java.nio.ByteBuffer;

public class ThingMediaPlayer implements MediaPlayerListener {

    /**
     * Receives forwarded callbacks; while it is null, callbacks are dropped.
     */
    public MediaPlayerListener mediaPlayerListener;

    public ThingMediaPlayer() {
        mediaPlayerListener = null;
    }

    public int asyncPrepare() {
        return ThingMediaPlayerSDK.asyncPrepare(this.hashCode());
    }

    public int close() {
        return ThingMediaPlayerSDK.close(this.hashCode());
    }

    public int closeSound() {
        return ThingMediaPlayerSDK.closeSound(hashCode());
    }

    public int createMediaPlayer() {
        return ThingMediaPlayerSDK.createMediaPlayer(this.hashCode());
    }

    public int destroyMediaPlayer() {
        return ThingMediaPlayerSDK.destroyMediaPlayer(this.hashCode());
    }

    public long getDuration() {
        return ThingMediaPlayerSDK.getDuration(this.hashCode());
    }

    public int isRecord() {
        return ThingMediaPlayerSDK.isRecord(this.hashCode());
    }

    public void onReceiveAudioFrame(ByteBuffer buf, ThingAudioFrameInfo audioInfo) {

    }

    @Override
    public void onReceiveDataFrame(String handle_name, long time_stamp, ByteBuffer data, int size) {
        // Frames are forwarded only while a listener is set, which guards callbacks that arrive
        // before registration or after unregistering.
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onReceiveDataFrame(handle_name, time_stamp, data, size);
        }
    }

    @Override
    public void onReceiveRunningInfo(ThingRunningInfo info) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onReceiveRunningInfo(info);
        }
    }

    @Override
    public void onReceiveVideoFrame(ByteBuffer bufy, ByteBuffer bufu, ByteBuffer bufv, ThingVideoFrameInfo videoInfo) {
        if (mediaPlayerListener != null) {
            mediaPlayerListener.onReceiveVideoFrame(bufy, bufu, bufv, videoInfo);
        }
    }

    public int openSound() {
        // The audio route changes before the native call, so it happens even if openSound then
        // returns an error code.
        AudioUtils.changeToSpeaker(0);
        return ThingMediaPlayerSDK.openSound(hashCode());
    }

    public int pause() {
        return ThingMediaPlayerSDK.pause(this.hashCode());
    }

    public void regesiterMediaPlayerListener(MediaPlayerListener listener) {
        // The player joins the SDK list before the listener is stored, so a callback arriving in
        // between is dropped by the null check.
        ThingMediaPlayerSDK.registerPlayer(this);
        mediaPlayerListener = listener;
    }

    public long seekTo(long timestamp_in_ms) {
        // With no direction given, the seek is treated as forward (isBackward false).
        return ThingMediaPlayerSDK.seekTo(this.hashCode(), timestamp_in_ms, false);
    }

    public long seekTo(long timestamp_in_ms, ThingMediaConstants.ThingDirection direction) {
        // Only THING_FORWARD maps to isBackward false; any other direction, null included, passes
        // true.
        if (direction == ThingMediaConstants.ThingDirection.THING_FORWARD) {
            return ThingMediaPlayerSDK.seekTo(this.hashCode(), timestamp_in_ms, false);
        } else {
            return ThingMediaPlayerSDK.seekTo(this.hashCode(), timestamp_in_ms, true);
        }
    }

    public int setDataSource(String url) {
        return ThingMediaPlayerSDK.setDataSource(hashCode(), url);
    }

    public int setMirrorStatus(boolean forceMirror) {
        return ThingMediaPlayerSDK.setMirrorStatus(hashCode(), forceMirror);
    }

    public int setProperty(String key, String value) {
        return ThingMediaPlayerSDK.setProperty(this.hashCode(), key, value);
    }

    public int setSurfaceView(Surface handle) {
        return ThingMediaPlayerSDK.setSurfaceView(this.hashCode(), handle);
    }

    public int snatShot(String absoluteFileName) {
        return ThingMediaPlayerSDK.snatShot(hashCode(), absoluteFileName);
    }

    public int startCompose() {
        return ThingMediaPlayerSDK.startCompose(this.hashCode());
    }

    public int startPlay() {
        return ThingMediaPlayerSDK.startPlay(this.hashCode());
    }

    public int startRecord(String path, String pMp4FileName, String pThumbnailFileName, int enRotaMode, int nMute) {
        return ThingMediaPlayerSDK.startRecord(hashCode(), path, pMp4FileName, pThumbnailFileName, enRotaMode, nMute);
    }

    public int stopRecord() {
        return ThingMediaPlayerSDK.stopRecord(hashCode());
    }

    public void unRegesiterMediaPlayerListener(MediaPlayerListener listener) {
        // The listener argument is not consulted: the player is removed and its listener cleared
        // whichever listener is passed.
        ThingMediaPlayerSDK.unRegisterPlayer(this);
        mediaPlayerListener = null;
    }
}
