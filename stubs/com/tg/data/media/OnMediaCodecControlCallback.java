// Stand-in for the media SDK's decoder-to-view query.
package com.tg.data.media;

public interface OnMediaCodecControlCallback {
    boolean isSurfaceRendering();
}
