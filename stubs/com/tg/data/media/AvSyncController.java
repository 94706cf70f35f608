// Stand-in for the media SDK's audio/video sync clock: the latest video presentation time.
package com.tg.data.media;

public class AvSyncController {
    private volatile long videoPts;

    public void setVideoPts(long pts) { videoPts = pts; }

    public long getVideoPts() { return videoPts; }
}
