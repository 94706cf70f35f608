package com.brirolin.ai.iot.core.media.capture.video;

import static org.junit.Assert.assertEquals;

import android.graphics.ImageFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/** The phone's camera captured for a talkback: an encoder that can't start is reported, and no frame goes to it. */
@RunWith(RobolectricTestRunner.class)
public class VideoCaptureTest {
    @Test
    public void anEncoderThatFailsToStartIsReported() throws Exception {
        List<String> events = new ArrayList<>();
        VideoCaptureListener[] camera = new VideoCaptureListener[1];
        VideoStreamCapture capture = new VideoStreamCapture() {
            @Override public void startCapture(VideoCaptureConfigure configure) { }
            @Override public void stopCapture() { }
            @Override public void setVideoCaptureListener(VideoCaptureListener listener) { camera[0] = listener; }
        };
        VideoStreamEncoder encoder = new VideoStreamEncoder() {
            @Override public CodecType codecType() { return CodecType.AVC; }
            @Override public void setVideoEncodeObserver(VideoEncodeObserver observer) { }
            @Override public void startEncode(VideoEncodeSettings settings) { throw new IllegalArgumentException("unsupported size"); }
            @Override public void enqueue(byte[] buffer) { events.add("enqueued"); }
            @Override public void stopEncode() { }
        };
        VideoCapture video = new VideoCapture(RuntimeEnvironment.getApplication(), capture, encoder);
        video.setCaptureObserver(new CaptureObserver() {
            @Override public void onError(int code, String message) { events.add("error " + message); }
            @Override public void onInitialFramePrepared(Pair<Integer, Integer> size) { }
            @Override public void onPrepared(VideoFrame frame) { }
        });
        video.start(new VideoCaptureConfigure());
        camera[0].onImageCaptured(new CapturedImage(640, 480, ImageFormat.YUV_420_888, new byte[640 * 480 * 3 / 2]), 0);
        assertEquals(List.of("error java.lang.IllegalArgumentException: unsupported size"), events);
    }
}
