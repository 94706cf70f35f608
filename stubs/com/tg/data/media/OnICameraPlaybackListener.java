// Stand-in for the camera SDK's playback callback.
package com.tg.data.media;

public interface OnICameraPlaybackListener {
    void onPlaybackData(int type, byte[] data);
}
