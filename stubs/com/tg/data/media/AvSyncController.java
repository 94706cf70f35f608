// Stand-in for the media SDK's audio/video sync clock shared by the decoders.
package com.tg.data.media;

public class AvSyncController {
    private volatile long videoSyncTimeUs;
    private volatile long audioSyncTimeUs;
    private volatile boolean hasAudioSync;

    public long getVideoSyncTimeUs() { return videoSyncTimeUs; }
    public void setVideoSyncTimeUs(long t) { videoSyncTimeUs = t; }
    public long getAudioSyncTimeUs() { return audioSyncTimeUs; }
    public void setAudioSyncTimeUs(long t) { audioSyncTimeUs = t; }
    public boolean isHasAudioSync() { return hasAudioSync; }
    public void setHasAudioSync(boolean v) { hasAudioSync = v; }
}
