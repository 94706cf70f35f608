/*
 * A process-wide singleton that records incoming audio and video frames to an mp4 file through one
 * of several recorder listeners. The caller sets the size and options, calls init(fmt) to choose a
 * save path, map the format and open the listener via begin, then calls start() to allow writes.
 * Video must be written first, because audio is dropped until the first video timestamp is set.
 * end() closes the listener on a pool thread, then moves the file to DCIM or deletes it. Listener
 * writes and the close are serialized by a ReentrantLock, while flags such as recordIndex and
 * mRecordStarted are read without it.
 */
package com.tg.data.media;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.brirolin.base.toolkit.FileUtil;
import com.brirolin.base.toolkit.GlobalApplicationContext;
import com.brirolin.base.toolkit.TGThreadPool;
import com.brirolin.core.video.Mp4Core;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class VideoFileRecorder {

    private static final String TAG = "VideoFileRecorder";

    /**
     * The handle returned by listener.begin. Zero means no open recording, and both the writes and
     * end check this.
     */
    private long recordIndex;
    private long recordDuration;
    private boolean mRecordStarted;
    /**
     * Serializes listener writes with the asynchronous listener close in finishRecording.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Holds the timestamp of the first written video frame; while it is 0, writeAudio drops every
     * frame.
     */
    private long recordStartTimestamp = 0;

    private VideoFileRecorderListener listener;
    private int fmt;
    private int height;
    private int width;

    private int scaleHeight;
    private int scaleWitdh;
    private String saveFile;
    private String sdpath;
    private boolean isScaleVideo = false;
    private boolean isWriteEmptyAudio = false;

    private boolean useMp4Writer = false;
    private boolean isStartedByDecoder = true;

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile VideoFileRecorder recorder;

    private VideoFileRecorder() {
    }

    /**
     * Uses the app's external files directory when external storage is mounted or not removable,
     * otherwise internal files. It only builds the path and does not create the directory.
     */
    public static File getDiskFileDir(Context context, String uniqueName) {
        String cachePath = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable()) {
            cachePath = context.getExternalFilesDir(null).getPath();
        } else {
            cachePath = context.getFilesDir().getPath();
        }
        return new File(cachePath + File.separator + uniqueName);
    }

    public static VideoFileRecorder getInstance() {
        if (recorder == null) {
            synchronized (VideoFileRecorder.class) {
                if (recorder == null) {
                    recorder = new VideoFileRecorder();
                }
            }
        }
        return recorder;
    }

    /**
     * Receives the raw format, not the mapped one. Scaling picks the JPG variant for formats other
     * than 80 and 78, and the scale size replaces the frame size only when both values are
     * nonzero. Without scaling, a zero width or height, or useMp4Writer, selects the Mp4Writer
     * recorder; otherwise the base recorder gets the frame size.
     */
    private void initRecorder(int fmt) {
        if (isScale()) {
            VideoFileScaleRecorder videoFileScaleRecorder = null;
            if (fmt != 80 && fmt != 78) {
                videoFileScaleRecorder = new VideoFileScaleJpgRecorder();
            } else {
                videoFileScaleRecorder = new VideoFileScaleRecorder();
            }
            int tmpWidth = this.width;
            int tmpHeight = this.height;
            if (this.scaleWitdh != 0 && this.scaleHeight != 0) {
                tmpWidth  = this.scaleWitdh;
                tmpHeight = this.scaleHeight;
            }
            videoFileScaleRecorder.setHeight(tmpHeight);
            videoFileScaleRecorder.setWidth(tmpWidth);
            TGLog.i(TAG, "[initRecorder]  " + videoFileScaleRecorder.getName()
                    + " witdh:" + tmpWidth + " height:" + tmpHeight);
            listener = videoFileScaleRecorder;
        } else if (this.width == 0 || this.height == 0 || useMp4Writer) {
            listener = new VideoFileMp4WriterRecorder();
            TGLog.i(TAG, "[initRecorder]  Mp4WriterRecorder "
                    + "witdh:" + this.width + " height:" + this.height);
        } else {
            TGLog.i(TAG, "[initRecorder] BaseRecorder, fmt:" + fmt);
            TGLog.i(TAG, "[initRecorder]  BaseRecorder witdh:" + this.width
                    + " height:" + this.height);
            VideoFileBaseRecorder recorderItem = new VideoFileBaseRecorder();
            recorderItem.setHeight(this.height);
            recorderItem.setWidth(this.width);
            listener = recorderItem;
        }
    }

    private boolean isScale() {
        return isScaleVideo;
    }

    /**
     * Returns true only when duration > 0 and the file is moved to DCIM. A non-positive duration
     * deletes the file. The listener is closed, then the file moved or deleted, on a pool thread,
     * and this method does not wait for it.
     */
    public boolean end(long duration, boolean isAutoSaveToDCIM) {
        boolean result = false;
        // If a file was opened but start() was never called, it is still closed with duration 0,
        // which deletes it. Both paths clear the size and path so the setters accept new values
        // and the next init makes a new file name.
        if (!mRecordStarted || recordIndex == 0 || TextUtils.isEmpty(saveFile)) {
            if (recordIndex != 0 && !TextUtils.isEmpty(saveFile)) {
                recordIndex = 0;
                finishRecording(listener, saveFile, 0, false);
            }
            width = 0;
            height = 0;
            saveFile = "";
            return false;
        }
        // State is cleared before the asynchronous close, so the write guards stop new frames
        // right away.
        mRecordStarted = false;
        recordIndex = 0;
        finishRecording(listener, saveFile, duration, isAutoSaveToDCIM);
        // The result reports only what was requested; the move to DCIM happens later and its
        // outcome is not seen here.
        if (duration > 0 && isAutoSaveToDCIM) {
            result = true;
        }
        width = 0;
        height = 0;
        saveFile = "";
        return result;
    }

    /**
     * The listener and path are passed in as finals because end clears saveFile, and a later init
     * can replace listener before this task runs.
     */
    private void finishRecording(final VideoFileRecorderListener endListener, final String endFile,
                                 final long duration, final boolean isAutoSaveToDCIM) {
        TGThreadPool.execute(() -> {
            lock.lock();
            try {
                endListener.end();
            } finally {
                lock.unlock();
            }
            // A non-positive duration deletes the file; a positive one keeps it and moves it to
            // DCIM only when asked.
            if (duration > 0) {
                if (isAutoSaveToDCIM) {
                    TGLog.i(TAG, "[end] autoSaveToDCIM saveFile");
                    File file = new File(endFile);
                    VideoFileRecorderUtil.moveVideoFile2DCIM(endFile, file.getName());
                }
            } else {
                FileUtil.delete(endFile);
            }
        });
    }

    public long getRecordIndex() {
        return recordIndex;
    }

    public String getSaveFile() {
        return saveFile;
    }

    public boolean init(int fmt) {
        // The millisecond-precision timestamp keeps names from back-to-back recordings apart.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String mUpdateTime = formatter.format(new Date());
        // The DCIM path is only a fallback, used when the app's external files directory is
        // unavailable.
        sdpath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM;
        Context context = GlobalApplicationContext.application();
        File externalFilesDir = context.getExternalFilesDir(null);
        if (externalFilesDir != null) {
            sdpath = externalFilesDir.getAbsolutePath();
        }
        // A path set through setSaveFile before init takes precedence over the generated one.
        if (TextUtils.isEmpty(saveFile)) {
            saveFile = String.format("%s/icam365Record%s.mp4", sdpath, mUpdateTime);
        }
        Mp4Core.init();
        this.fmt = videoType(fmt);
        // The recorder type is chosen from the raw format, while begin receives the mapped value,
        // e.g. raw 80 becomes 13.
        initRecorder(fmt);
        recordIndex = listener.begin(saveFile, this.fmt);
        TGLog.i(TAG, "name:" + listener.getName()
                + " recordIndex:" + recordIndex + " saveFile:" + saveFile);
        // Writes stay blocked until start() is called; a nonzero handle makes init return true.
        mRecordStarted = false;
        isWriteEmptyAudio = false;
        recordStartTimestamp = 0;
        if (recordIndex != 0) {
            lock.lock();
            recordDuration = 0;
            lock.unlock();
            return true;
        }
        return false;
    }

    public boolean isStartedByDecoder() {
        return isStartedByDecoder;
    }

    /**
     * Only the first value after a reset sticks; end sets height back to 0.
     */
    public void setHeight(int height) {
        if (this.height != 0) {
            return;
        }
        this.height = height;
    }

    public void setSaveFile(String saveFile) {
        this.saveFile = saveFile;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }

    public void setScaleVideo(boolean scaleVideo) {
        isScaleVideo = scaleVideo;
    }

    public void setScaleWitdh(int scaleWitdh) {
        this.scaleWitdh = scaleWitdh;
    }

    public void setStartedByDecoder(boolean startedByDecoder) {
        isStartedByDecoder = startedByDecoder;
    }

    public void setUseMp4Writer(boolean bUseMp4Writer) {
        useMp4Writer = bUseMp4Writer;
    }

    /**
     * As with height, the first nonzero width holds until end clears it.
     */
    public void setWidth(int width) {
        if (this.width != 0) {
            return;
        }
        this.width = width;
    }

    public void start() {
        mRecordStarted = true;
    }

    /**
     * All four guards must pass: a frame, an open handle, start() called, and at least one video
     * frame already written.
     */
    public void writeAudio(AVFrames avFrames) {
        if (avFrames == null) {
            return;
        }
        if (recordIndex == 0) {
            return;
        }
        if (!mRecordStarted) {
            return;
        }
        if (recordStartTimestamp == 0) {
            return;
        }
        lock.lock();
        int flags = avFrames.getFlags();
        byte[] byte8K = avFrames.getData();
        // Frames flagged 10 are resampled from 16 kHz to 8 kHz, and the frame's data is replaced
        // in place.
        if (flags == 10) {
            byte8K = AudioUtils.PcmResample16kTo8k(byte8K);
            avFrames.setData(byte8K);
        }
        avFrames.getTimestamp();
        TGLog.d(TAG, listener.getName()
                + " writeAudio mp4core getTimestamp:" + avFrames.getTimestamp()
                + " size :" + avFrames.getData().length + " Flags " + avFrames.getFlags());
        listener.writeAudio(avFrames);
        isWriteEmptyAudio = true;
        lock.unlock();
    }

    /**
     * Frames with mediaCodec 0 are skipped. The first written frame's timestamp becomes
     * recordStartTimestamp, which lets audio through.
     */
    public void writeVideo(AVFrames avFrames) {
        int mediaCodec = avFrames.getMediaCodec();
        if (recordIndex != 0 && mediaCodec != 0 && mRecordStarted) {
            lock.lock();

            if (recordStartTimestamp == 0) {
                recordStartTimestamp = avFrames.getTimestamp();
            }

            TGLog.d(TAG, listener.getName()
                    + " writeVideo mp4core getTimestamp:" + avFrames.getTimestamp()
                    + " size :" + avFrames.getData().length + " Flags " + avFrames.getFlags());
            listener.writeVideo(avFrames);

            lock.unlock();
        }
    }

    /**
     * Maps 80 to 13, 78 to 1 and 79 to 12; 10 and every other value pass through unchanged.
     */
    private int videoType(int FrameFormat) {
        int fmt;
        if (FrameFormat == 80) {
            fmt = 13;
        } else if (FrameFormat == 78) {
            fmt = 1;
        } else if (FrameFormat == 79) {
            fmt = 12;
        } else if (FrameFormat == 10) {
            fmt = 10;
        } else {
            fmt = FrameFormat;
        }
        return fmt;
    }
}
