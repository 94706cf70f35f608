// Stand-in for the media SDK's playback stutter statistics bean.
package com.tg.data.media;

public class StutterStats {
    public static final StutterStats EMPTY = new StutterStats(0, 0, 0, 0, 0, 0, 0);

    public final double ratio;
    public final double density;
    public final long peakMs;
    public final long peakStartTs;
    public final long peakEndTs;
    public final long durationMs;
    public final int count;

    public StutterStats(double ratio, double density, long peakMs, long peakStartTs, long peakEndTs, long durationMs, int count) {
        this.ratio = ratio;
        this.density = density;
        this.peakMs = peakMs;
        this.peakStartTs = peakStartTs;
        this.peakEndTs = peakEndTs;
        this.durationMs = durationMs;
        this.count = count;
    }

    public double getRatio() { return ratio; }
    public double getDensity() { return density; }
    public long getPeakMs() { return peakMs; }
    public long getPeakStartTs() { return peakStartTs; }
    public long getPeakEndTs() { return peakEndTs; }
    public long getDurationMs() { return durationMs; }
    public int getCount() { return count; }
}
