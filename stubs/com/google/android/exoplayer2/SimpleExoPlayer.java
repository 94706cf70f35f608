// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2;

import android.content.Context;

import com.google.android.exoplayer2.source.MediaSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds what it is told (media, repeat mode, speed, position) and plays nothing: it stays idle,
 * at its position, with an unknown (0) duration.
 */
public class SimpleExoPlayer implements Player {
    private final List<EventListener> listeners = new ArrayList<>();
    private Object media;
    private int repeatMode = REPEAT_MODE_OFF;
    private boolean playWhenReady;
    private long position;
    private PlaybackParameters parameters = new PlaybackParameters(1f);
    private boolean released;

    SimpleExoPlayer() {
    }

    public static class Builder {
        public Builder(Context context) {
        }

        /** The player (build). */
        public SimpleExoPlayer u() {
            return new SimpleExoPlayer();
        }
    }

    /** addListener. */
    public void K(EventListener listener) {
        listeners.add(listener);
    }

    public int getRepeatMode() {
        return repeatMode;
    }

    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    /** setMediaSource. */
    public void d1(MediaSource source) {
        media = source;
        position = 0;
    }

    /** setMediaItem. */
    public void b0(MediaItem item) {
        media = item;
        position = 0;
    }

    /** prepare(source). */
    public void X0(MediaSource source) {
        d1(source);
        W0();
    }

    /** prepare: with no decoder the player stays idle. */
    public void W0() {
        for (EventListener l : new ArrayList<>(listeners)) {
            l.onPlayerStateChanged(playWhenReady, STATE_IDLE);
        }
    }

    /** setPlayWhenReady. */
    public void n(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    /** play. */
    public void Z() {
        playWhenReady = true;
    }

    /** pause. */
    public void Y() {
        playWhenReady = false;
    }

    /** release. */
    public void Z0() {
        released = true;
        listeners.clear();
        media = null;
    }

    /** seekTo, in ms. */
    public void a0(long positionMs) {
        position = Math.max(0, positionMs);
    }

    /** setPlaybackParameters. */
    public void d(PlaybackParameters parameters) {
        this.parameters = parameters;
    }

    public PlaybackParameters getPlaybackParameters() {
        return parameters;
    }

    public long getCurrentPosition() {
        return position;
    }

    public long getDuration() {
        return 0;
    }

    public boolean isPlaying() {
        return false;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public boolean isReleased() {
        return released;
    }
}
