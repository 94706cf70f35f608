// Stand-in for the media SDK's recording progress callback.
package com.tg.data.media;

public interface OnScreencapListener {
    void recordStart(boolean started);

    void recordingUpdate(long durationMs);

    void recordEnd(boolean success);
}
