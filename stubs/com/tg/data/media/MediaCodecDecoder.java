// Stand-in for the media SDK's MediaCodec holder for video decoding.
package com.tg.data.media;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.view.Surface;
import java.io.IOException;

public class MediaCodecDecoder {
    private MediaCodec mediaCodec;
    private int videoDecoderMode;

    public void setVideoDecoderMode(int mode) { videoDecoderMode = mode; }

    /** codecId 80 is HEVC, anything else AVC. */
    public void initMediaCodec(Surface surface, int width, int height, int codecId) throws IOException {
        String mime = codecId == 80 ? MediaFormat.MIMETYPE_VIDEO_HEVC : MediaFormat.MIMETYPE_VIDEO_AVC;
        mediaCodec = MediaCodec.createDecoderByType(mime);
        mediaCodec.configure(MediaFormat.createVideoFormat(mime, width, height), surface, null, 0);
        mediaCodec.start();
    }

    public MediaCodec getMediaCodec() { return mediaCodec; }

    public void release() {
        if (mediaCodec != null) {
            try { mediaCodec.stop(); } catch (RuntimeException ignored) { }
            mediaCodec.release();
            mediaCodec = null;
        }
    }
}
