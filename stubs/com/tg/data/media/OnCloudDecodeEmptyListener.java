// Stand-in for the media SDK's "decoder ran empty" callback.
package com.tg.data.media;

public interface OnCloudDecodeEmptyListener {
    void onEmpty();
}
