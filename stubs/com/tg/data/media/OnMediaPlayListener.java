// Stand-in for the media SDK's playback progress callback.
package com.tg.data.media;

public interface OnMediaPlayListener {
    void onMediaCloudPlayUpdated(long ts);

    void onMediaPlayChanged(boolean start);

    void onMediaPlayFirstTimestamp(long ts);

    void onMediaPlayUpdated(long ts);
}
