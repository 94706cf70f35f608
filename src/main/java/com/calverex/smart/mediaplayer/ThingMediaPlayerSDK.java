/*
 * A static bridge between Java and the native player library, keyed by each Java player's hash
 * code. Control calls go down through the native methods. Frame, running-info and log callbacks
 * come up through the static on and send methods, which look up the matching player in a
 * registered list or fan out to every log listener. The class initializer loads the yuv and
 * ThingMediaPlayerSDK libraries and creates the shared lock and both copy-on-write lists, so the
 * first access to any static member triggers loading.
 */
package com.calverex.smart.mediaplayer;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.view.Surface;

import com.calverex.smart.mediaplayer.bean.ThingAudioFrameInfo;
import com.calverex.smart.mediaplayer.bean.ThingRunningInfo;
import com.calverex.smart.mediaplayer.bean.ThingVideoFrameInfo;
import com.calverex.smart.mediaplayer.callback.MediaPlayerListener;
import com.calverex.smart.mediaplayer.callback.MediaPlayerLogListener;
import com.calverex.smart.mediaplayer.toolkit.ToolKit;
import com.calverex.smart.mediaplayer.toolkit.api.ILibLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class ThingMediaPlayerSDK {

    private static final String TAG = "ThingMediaPlayerSDK";
    private static volatile boolean mIsLibLoaded;
    /**
     * Guards add and remove on both lists. The callbacks iterate without it and rely on
     * copy-on-write snapshot iteration instead.
     */
    public static ReentrantLock lock;
    private static List<MediaPlayerLogListener> mediaPlayerLogListeners;
    private static List<MediaPlayerListener> mMediaPlayerList;
    private long nativeMediaPlayer;

    /**
     * nHashCode is the Java player's hashCode, which the native side uses to tell players apart.
     */
    public static native int asyncPrepare(int nHashCode);

    public static native int close(int nHashCode);

    public static native int closeSound(int nHashCode);

    public static native int createMediaPlayer(int nHashCode);

    public static native int destroyMediaPlayer(int nHashCode);

    public static native long getDuration(int nHashCode);

    public static native int initialize();

    public static native int isRecord(int nHashCode);

    public static native int openSound(int nHashCode);

    public static native int pause(int nHashCode);

    /**
     * ThingMediaPlayer passes true for every direction except THING_FORWARD.
     */
    public static native int seekTo(int nHashCode, long timestamp_in_ms, boolean isBackward);

    public static native int setDataSource(int nHashCode, String url);

    public static native int setMirrorStatus(int nHashCode, boolean forceMirror);

    public static native int setProperty(int nHashCode, String key, String value);

    public static native int setSurfaceView(int nHashCode, Surface handle);

    public static native int snatShot(int nHashCode, String absoluteFileName);

    public static native int startCompose(int nHashCode);

    public static native int startPlay(int nHashCode);

    public static native int startRecord(int nHashCode, String path, String pMp4FileName, String pThumbnailFileName, int enRotaMode, int nMute);

    public static native int stopRecord(int nHashCode);

    static {
        // Only this block sets the flag, so at class initialization it is still false and loading
        // always runs. A failure is logged and the class still finishes initializing.
        if (!mIsLibLoaded) {
            ToolKit.L().i(TAG, "loadLibrary ThingMediaPlayerSDK libs");
            try {
                ILibLoader loader = ToolKit.ILibLoader();
                loader.loadLibrary("yuv");
                loader.loadLibrary("ThingMediaPlayerSDK");
                mIsLibLoaded = true;
            } catch (Exception e) {
                ToolKit.L().e(TAG, "loadLibrary failed :" + e.getMessage());
                mIsLibLoaded = false;
            }
        }
        // These are created after the load attempt whatever its result, so registration still
        // works when the native libraries failed to load.
        lock = new ReentrantLock();
        mediaPlayerLogListeners = new CopyOnWriteArrayList<>();
        mMediaPlayerList = new CopyOnWriteArrayList<>();
    }

    public static void onAudioFrameRecved(int nHashCode, ByteBuffer pcm, ThingAudioFrameInfo audioFrameInfo) {
        for (MediaPlayerListener player : mMediaPlayerList) {
            if (player != null && player.hashCode() == nHashCode) {
                return;
            }
        }
    }

    public static void onReceiveDataFrame(int nHashCode, String handle_name, long time_stamp, ByteBuffer data, int size) {
        // Dispatch stops at the first registered player whose hashCode matches, and with no match
        // the frame is dropped. ThingMediaPlayer registers itself, so a match hands the frame on
        // to its listener.
        for (MediaPlayerListener player : mMediaPlayerList) {
            if (player != null && player.hashCode() == nHashCode) {
                player.onReceiveDataFrame(handle_name, time_stamp, data, size);
                return;
            }
        }
    }

    public static void onRunningInfoRecved(int nHashCode, ThingRunningInfo runningInfo) {
        for (MediaPlayerListener player : mMediaPlayerList) {
            if (player != null && player.hashCode() == nHashCode) {
                player.onReceiveRunningInfo(runningInfo);
                return;
            }
        }
    }

    public static void onVideoFrameRecved(int nHashCode, ByteBuffer y, ByteBuffer u, ByteBuffer v, ThingVideoFrameInfo videoFrameInfo) {
        for (MediaPlayerListener player : mMediaPlayerList) {
            if (player != null && player.hashCode() == nHashCode) {
                player.onReceiveVideoFrame(y, u, v, videoFrameInfo);
                return;
            }
        }
    }

    public static void registerPlayer(MediaPlayerListener iotPlayer) {
        lock.lock();
        mMediaPlayerList.add(iotPlayer);
        lock.unlock();
    }

    public static void registerPlayerLogListener(MediaPlayerLogListener logListener) {
        lock.lock();
        mediaPlayerLogListeners.add(logListener);
        lock.unlock();
    }

    public static void sendApmLog(String eventName, String value) {
        // Log events go to every registered log listener in registration order, and null entries
        // are skipped.
        for (MediaPlayerLogListener mediaPlayerLogListener : mediaPlayerLogListeners) {
            if (mediaPlayerLogListener != null) {
                mediaPlayerLogListener.onReceiveApLog(eventName, value);
            }
        }
    }

    public static void sendFullLinkLog(String eventName, String trackType, String traceId, String jsonPublic, String jsonPrivate, long timeout) {
        for (MediaPlayerLogListener mediaPlayerLogListener : mediaPlayerLogListeners) {
            if (mediaPlayerLogListener != null) {
                mediaPlayerLogListener.onReceiveFullLinkLog(eventName, trackType, traceId, jsonPublic, jsonPrivate, timeout);
            }
        }
    }

    public static void sendNativeLog(String nativeLog) {
        for (MediaPlayerLogListener mediaPlayerLogListener : mediaPlayerLogListeners) {
            if (mediaPlayerLogListener != null) {
                mediaPlayerLogListener.onReceiveNativeLog(nativeLog);
            }
        }
    }

    /**
     * Writes an NV21 frame as a quality-100 JPEG at the given path. A null path or null data, or a
     * width or height of zero or less, returns without writing. A path that cannot be opened
     * throws FileNotFoundException before any encoding.
     */
    public static void snapshotImplement(String absoluteFilePath, byte[] data, int width, int height) throws FileNotFoundException {
        if (absoluteFilePath == null || data == null) {
            return;
        }
        if (width <= 0 || height <= 0) {
            return;
        }
        // The crop rectangle covers the whole frame, so 640x480 gives (0,0)-(640,480).
        Rect rect = new Rect(0, 0, width, height);
        // data must hold a full NV21 frame of width*height*3/2 bytes, which is 460800 for 640x480.
        // Passing null strides lets YuvImage derive them from the width.
        YuvImage yuvImg = new YuvImage(data, ImageFormat.NV21, width, height, null);
        File file = new File(absoluteFilePath);
        FileOutputStream outStream = new FileOutputStream(file);
        try {
            yuvImg.compressToJpeg(rect, 100, outStream);
        } finally {
            try {
                outStream.close();
            } catch (IOException ignored) {
                // nothing more to do if closing fails
            }
        }
    }

    public static void unRegisterPlayer(MediaPlayerListener iotPlayer) {
        lock.lock();
        // Removal matches by equals, so unregistering a player that was never added changes
        // nothing.
        mMediaPlayerList.remove(iotPlayer);
        lock.unlock();
    }

    public static void unRegisterPlayerLogListener(MediaPlayerLogListener logListener) {
        lock.lock();
        mediaPlayerLogListeners.remove(logListener);
        lock.unlock();
    }
}
