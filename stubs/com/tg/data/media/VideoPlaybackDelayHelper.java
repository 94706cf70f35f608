// Stand-in for the media SDK's frame pacing rule: the frame interval divided by the playback speed, a timelapse keeps its own interval.
package com.tg.data.media;

public final class VideoPlaybackDelayHelper {
    private VideoPlaybackDelayHelper() {}

    public static long resolveScheduledDelayMs(boolean cloudTimelapse, long frameIntervalMs, int speed) {
        if (cloudTimelapse || speed <= 1) return Math.max(0, frameIntervalMs);
        return Math.max(0, frameIntervalMs / speed);
    }
}
