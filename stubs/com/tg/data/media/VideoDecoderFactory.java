// Stand-in for the media SDK's decoder choice: MJPEG (79) is decoded here; no other video decoder is available.
package com.tg.data.media;

public final class VideoDecoderFactory {
    private VideoDecoderFactory() {}

    public static VideoDecoder create(int codec, boolean videoCapabilityEnable) { return codec == 79 ? new MjpegVideoDecoder() : null; }
}
