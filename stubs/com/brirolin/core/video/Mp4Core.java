// Stand-in for the native MP4 writer: it is not available here, so every recording fails to open (index 0).
package com.brirolin.core.video;

import com.brirolin.core.video.YuvPic;

public final class Mp4Core {
    private Mp4Core() {}

    public static void init() {}

    public static long begin(String fileName, int fmt, int width, int height) { return 0; }

    public static int writeVideo(long index, byte[] data, long timestamp, boolean keyFrame) { return -1; }

    public static int writeAudio(long index, byte[] data, long timestamp) { return -1; }

    public static void end(long index) {}

    public static long scaleBegin(String fileName, int width, int height) { return 0; }

    public static void scaleWriteVideo(long index, YuvPic pic, long timestamp) {}

    public static int scaleWriteAudio(long index, byte[] data, long beginIndex) { return -1; }

    public static void scaleEnd(long index) {}
}
