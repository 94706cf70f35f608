// Stand-in for the media SDK's AAC decoder: no AAC decoder is available here, it never becomes ready.
package com.tg.data.media;

import androidx.core.util.Consumer;
import com.tg.data.http.entity.AVFrames;

public class AacDecoder {
    private Consumer<AVFrames> listener;

    public void setOnAacDecoderListener(Consumer<AVFrames> l) { listener = l; }

    public boolean isDecoderReady() { return false; }

    public void start() {}

    public void decode(AVFrames frame) {}

    public void stop() { listener = null; }
}
