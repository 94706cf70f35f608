// Stand-in for the media SDK's audio buffer sizing: bytes of 16-bit mono PCM in 200 ms.
package com.tg.data.media;

public final class AVPlayerUtils {
    private AVPlayerUtils() {}

    public static int bufferDurationLength(int sampleRate) { return sampleRate * 2 / 5; }
}
