/*
 * Decodes AVC frames in hardware with MediaCodec and renders them straight onto the TextureView's
 * surface. start() creates, configures and starts the decoder at the stored width and height.
 * onFrame() then queues one input frame and drains and renders every output buffer that is ready,
 * and stop() tears down the codec and the surface. started gates onFrame, and decoderPending tells
 * start() whether a new codec must be built. When the decoder reports a new output size, width and
 * height are updated and onSizeChanged is told, so the next start() configures at that size.
 */
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

import com.brirolin.ai.iot.core.media.capture.logging.MediaCaptureLogging;

import java.nio.ByteBuffer;

/**
 * 该播放器用于硬解码播放{@code AVC}格式视频;
 * <br/>具体实现是基于{@link TextureView} 和{@link android.media.MediaCodec}进行实现;
 * <br/>
 */
public class AvcVideoPlayer {
    public final TextureView textureView;
    public MediaCodec codec;
    public int width;
    public int height;

    /**
     * True while no configured codec exists; start() builds one only then, and stop() sets it
     * back.
     */
    public boolean decoderPending = true;
    /**
     * Set true on entry to start() and back to false by each failure path there, so onFrame only
     * feeds a codec that has started.
     */
    public boolean started = false;

    public SimpleVideoPlayer.OnSizeChanged onSizeChanged;

    private Surface surface;

    public AvcVideoPlayer(TextureView textureView, int width, int height) {
        this.textureView = textureView;
        this.width = width;
        this.height = height;

        MediaCaptureLogging.INSTANCE.i(TAG, "[AvcVideoPlayer] created.");
    }

    private static final String TAG = "TMEDIA_AvcVideoPlayer_";

    int mCount = 0;


    /**
     * 添加帧数据
     * @param data      帧数据
     * @param offset    偏移
     * @param length    长度
     * @return  是否已送入解码器
     */
    public boolean onFrame(byte[] data, int offset, int length) {
        if (!started) {
            return false;
        }

        // dequeueInputBuffer with -1 blocks this thread until the decoder frees an input slot, so
        // a stalled decoder also stalls the caller.
        ByteBuffer[] inputBuffers = codec.getInputBuffers();
        int index = codec.dequeueInputBuffer(-1);
        if (index >= 0) {
            ByteBuffer buffer = inputBuffers[index];
            buffer.clear();
            buffer.put(data, offset, length);
            // The presentation time is wall-clock milliseconds converted to the microseconds
            // MediaCodec expects, so 1000 ms becomes 1,000,000 us. Only length bytes are declared,
            // starting at offset 0 of the cleared buffer.
            codec.queueInputBuffer(index, 0, length, System.currentTimeMillis() * 1000L, 0);

            mCount++;
            // 取出已解码的数据并渲染
            {
                MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
                // The first output wait is 100 microseconds; later waits in the loop use 0, so
                // draining does not block once the ready buffers run out.
                index = codec.dequeueOutputBuffer(bufferInfo, 100);
                while (index >= 0) {
                    try {
                        //将缓冲区还给codec，true 表示渲染到Surface
                        codec.releaseOutputBuffer(index, true);
                        index = codec.dequeueOutputBuffer(bufferInfo, 0);
                    } catch (Throwable ignore) {
                        // If rendering throws, draining stops with index still non-negative, which
                        // also skips the format-change check below.
                        break;
                    }
                }

                // A format change arrives as a negative status from dequeueOutputBuffer, so it is
                // seen only when the drain loop ends on it.
                if (index < 0 && MediaCodec.INFO_OUTPUT_FORMAT_CHANGED == index) {
                    try {

                        int tmpWidth = codec.getOutputFormat().getInteger(MediaFormat.KEY_WIDTH);
                        MediaCaptureLogging.INSTANCE.i(TAG, "[INFO_OUTPUT_FORMAT_CHANGED] KEY_WIDTH = " + tmpWidth);
                        int tmpHeight = codec.getOutputFormat().getInteger(MediaFormat.KEY_HEIGHT);
                        MediaCaptureLogging.INSTANCE.i(TAG, "[INFO_OUTPUT_FORMAT_CHANGED] KEY_HEIGHT = " + tmpHeight);

                        // Width and height follow the decoder, so a later restart configures at
                        // the decoded size. The callback fires only on a real change and runs on
                        // the thread that calls onFrame.
                        if (width != tmpWidth || height != tmpHeight) {
                            width = tmpWidth;
                            height = tmpHeight;
                            if (onSizeChanged != null) {
                                onSizeChanged.onChanged(tmpWidth, tmpHeight);
                            }
                        }

                        int tmpFrameRate = -100;
                        if (codec.getOutputFormat().containsKey(MediaFormat.KEY_FRAME_RATE)) {
                            tmpFrameRate = codec.getOutputFormat().getInteger(MediaFormat.KEY_FRAME_RATE);
                        }
                        MediaCaptureLogging.INSTANCE.i(TAG, "[INFO_OUTPUT_FORMAT_CHANGED] KEY_FRAME_RATE = " + tmpFrameRate);
                    } catch (Throwable t) {
                        MediaCaptureLogging.INSTANCE.i(TAG, "[INFO_OUTPUT_FORMAT_CHANGED] ERROR: " + Log.getStackTraceString(t));
                    }

                }
            }

            return true;
        } else {
            return false;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        if (decoderPending) {
            try {
                codec = MediaCodec.createDecoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            } catch (Throwable t) {
                MediaCaptureLogging.INSTANCE.i(TAG, "[initDecoder] Failed to create decoder: " + t.getMessage());
                t.printStackTrace();
                started = false;
                return;
            }

            MediaFormat mediaFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);

            try {
                // The TextureView's SurfaceTexture must already exist here; any failure while
                // building the surface or configuring is caught and logged, and leaves the player
                // stopped.
                surface = new Surface(textureView.getSurfaceTexture());
                codec.configure(mediaFormat, surface, null, 0);
            } catch (Throwable t) {
                MediaCaptureLogging.INSTANCE.i(TAG, "[initDecoder] Failed to configure decoder: " + t.getMessage());
                t.printStackTrace();
                started = false;
                return;
            }

            try {
                codec.start();
            } catch (Throwable t) {
                MediaCaptureLogging.INSTANCE.i(TAG, "[initDecoder] Failed to start decoder: " + t.getMessage());
                t.printStackTrace();
                started = false;
                return;
            }

            decoderPending = false;
        }

    }


    /**
     * After release, the next start() builds a new codec. If stop or release throws,
     * decoderPending is still set so a new codec is built.
     */
    public void stop() {
        if (!started) {
            return;
        }
        // Cleared first so onFrame stops feeding the codec even if teardown throws.
        started = false;

        try {
            codec.stop();
            codec.release();
            codec = null;
            decoderPending = true;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                codec.release();
            } catch (Exception ignore) {
            }
            codec = null;
            decoderPending = true;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

}
