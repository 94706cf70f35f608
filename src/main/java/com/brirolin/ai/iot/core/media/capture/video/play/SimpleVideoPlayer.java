/*
 * Wraps one of two players chosen once by codecType: AVC goes to AvcVideoPlayer, and any other
 * type goes to MjpegVideoPlayer. The constructor builds only the chosen player and leaves the
 * other field null, so each method below branches on codecType again before delegating. Width and
 * height are rounded up to even values first.
 */
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.view.TextureView;

import com.brirolin.ai.iot.core.media.capture.video.CodecType;

/**
 * 该播放器处理{@link CodecType#AVC AVC}与 MJPEG 两种视频压缩编码格式数据
 * <br/>
 * <p/>
 * 播放时基于{@link TextureView}
 * <br/>
 * 该类是封装类，处理不同编解码格式的视频处理播放器
 */
public class SimpleVideoPlayer {

    public final CodecType codecType;

    public AvcVideoPlayer avcPlayer;
    public MjpegVideoPlayer mjpegPlayer;


    /**
     * 传递{@link TextureView}构造播放器
     *
     * @param textureView 用于显示的 TextureView
     * @param width       image width，将被做{@code ((value + 1) / 2) * 2} 偶数处理
     * @param height      image height，将被做{@code ((value + 1) / 2) * 2} 偶数处理
     * @param codecType   视频编码格式
     */
    public SimpleVideoPlayer(TextureView textureView, int width, int height, CodecType codecType) {
        this.codecType = codecType;
        if (codecType == CodecType.AVC) {
            this.avcPlayer = new AvcVideoPlayer(textureView, alignToEven(width), alignToEven(height));
        } else {
            this.mjpegPlayer = new MjpegVideoPlayer(textureView, alignToEven(width), alignToEven(height));
        }

    }

    public static int alignToEven(int px) {
        // Rounds up to the next even number using integer division: 7 gives (8/2)*2 = 8, 6 gives
        // (7/2)*2 = 6, and -1 gives 0.
        return ((px + 1) / 2) * 2;
    }


    /**
     * 添加视频数据源
     * @param frame 帧数据
     */
    public void onFrame(byte[] frame) {

        if (codecType == CodecType.AVC) {
            // The whole array is passed and any result of the inner call is dropped; a null frame
            // throws here.
            avcPlayer.onFrame(frame, 0, frame.length);
        } else {
            mjpegPlayer.onFrame(frame, 0, frame.length);
        }


    }


    /**
     * 设置视图大小变化回调
     * @param onSizeChanged 回调
     */
    public void setOnSizeChanged(OnSizeChanged onSizeChanged) {
        if (codecType == CodecType.AVC) {
            // Set on the active player only; for AVC it fires from onFrame when the decoder's
            // output size changes.
            this.avcPlayer.onSizeChanged = onSizeChanged;
        } else {
            this.mjpegPlayer.onSizeChanged = onSizeChanged;
        }
    }

    public void start() {
        if (codecType == CodecType.AVC) {
            this.avcPlayer.start();
        } else {
            this.mjpegPlayer.start();
        }
    }


    /**
     * 播放器通知播放尺寸变化
     */
    public interface OnSizeChanged {
        void onChanged(int width, int height);
    }


    public void stop() {
        if (codecType == CodecType.AVC) {
            this.avcPlayer.stop();
        } else {
            this.mjpegPlayer.stop();
        }
    }

}
