// Stand-in for the media SDK's decoder reset callback.
package com.tg.data.media;

public interface OnMediaPlayerResetListener {
    void onReset(int mediaCodeId);
}
