/*
 * Wraps a native video decoder from the TGVideoCore library, which is loaded once when the class
 * initialises. The constructor creates a native decoder and keeps its handle in nativeHandle;
 * packets then go in through decoder, the decoded size comes back through getVideoWidth and
 * getVideoHeight, and output can be sent to a Surface. Every instance method checks for a zero
 * handle first, and release zeroes it after freeing the native side, so instance calls after
 * release, including a second release, are ignored.
 */
package com.brirolin.core.video;

import android.util.Log;
import android.view.Surface;

public class TGPlayer {
    public static final String TAG = "TGPlayer";

    public static final int MEDIA_CODEC_VIDEO_HEVC = 80;

    static {
        System.loadLibrary("TGVideoCore");
    }

    public long nativeHandle;

    public static void setLogListener(CoreNativeLogListener listener) {
        setNativeLogListener(listener);
    }

    /**
     * Example: MEDIA_CODEC_VIDEO_HEVC (80) becomes media type 13; any other value, including
     * unknown ones, becomes 1.
     */
    public TGPlayer(int videoCodec, int isHardWare) {
        // map to the media type id expected by the native decoder
        if (videoCodec == MEDIA_CODEC_VIDEO_HEVC) {
            videoCodec = 13;
        } else {
            videoCodec = 1;
        }
        Log.d(TAG, " [init] mediaType = " + videoCodec + " isMediaCodec = " + isHardWare);
        nativeHandle = init(videoCodec, isHardWare);
    }

    public void decoder(byte[] data) {
        if (nativeHandle == 0) {
            return;
        }
        // This overload passes 0 for both the pts and the key arguments.
        sendPacket(nativeHandle, data, data.length, 0, 0);
    }

    public void decoder(byte[] data, long size, int delay) {
        if (nativeHandle == 0) {
            return;
        }
        // The size argument goes into the native pts slot and delay into key; the byte count
        // always comes from data.length.
        sendPacket(nativeHandle, data, data.length, size, delay);
    }

    public int getVideoHeight() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getHeight(nativeHandle);
    }

    public int getVideoWidth() {
        if (nativeHandle == 0) {
            return 0;
        }
        return getWidth(nativeHandle);
    }

    public void setSurface(Surface surface) {
        if (nativeHandle == 0) {
            return;
        }
        setSurface(nativeHandle, surface);
    }

    public void release() {
        if (nativeHandle == 0) {
            return;
        }
        release(nativeHandle);
        nativeHandle = 0;
    }

    private native void sendPacket(long handle, byte[] data, int size, long pts, int key);

    private native long init(int mediaType, int isMediaCodec);

    private native void setSurface(long handle, Surface surface);

    private native int getWidth(long handle);

    private native int getHeight(long handle);

    private native void release(long handle);

    private static native void setNativeLogListener(CoreNativeLogListener listener);

}
