// Stands in for ExoPlayer 2 (com.google.android.exoplayer2) as the bundled code calls it, by its shrunk member names, which no served version has: no decoder here, so nothing plays.
package com.google.android.exoplayer2;

/** The playback speed, above 0; the pitch stays 1. */
public class PlaybackParameters {
    public final float speed;

    public PlaybackParameters(float speed) {
        if (speed <= 0) {
            throw new IllegalArgumentException("speed must be above 0");
        }
        this.speed = speed;
    }
}
