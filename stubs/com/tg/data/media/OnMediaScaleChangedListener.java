// Stand-in for the media SDK's video scale callback.
package com.tg.data.media;

public interface OnMediaScaleChangedListener {
    void onMediaScaleChanged(float scale);
}
