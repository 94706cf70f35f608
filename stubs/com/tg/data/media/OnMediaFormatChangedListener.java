// Stand-in for the media SDK's decoder output-format callback.
package com.tg.data.media;

public interface OnMediaFormatChangedListener {
    void onFormatChanged();
}
