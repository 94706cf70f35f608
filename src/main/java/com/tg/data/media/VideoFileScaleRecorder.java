/*
 * A recorder listener that writes scaled video through Mp4Core's scale calls. For mapped formats
 * 13 and 1, begin creates a YuvDecoder whose callback writes each decoded picture, and writeVideo
 * feeds frames into that decoder. Audio is buffered until the decoder first calls back, then
 * flushed in arrival order ahead of the current frame. fmt, width, height and recordIndex are
 * inherited fields.
 */
package com.tg.data.media;

import com.brirolin.core.video.Mp4Core;
import com.brirolin.core.video.YuvPic;
import com.tg.appcommon.android.TGLog;
import com.tg.data.http.entity.AVFrames;

import java.util.ArrayList;
import java.util.List;

public class VideoFileScaleRecorder extends VideoFileBaseRecorder {
    private String TAG = "VideoFileScaleRecorder";
    private YuvDecoder yuvDecoder;
    /**
     * Set on every decoder callback, even one with a null picture, so a null callback still
     * releases the buffered audio.
     */
    private boolean isYuvVideoCallback = false;
    /**
     * Keeps growing until the first decoder callback, and is then emptied in one flush.
     */
    private List<AVFrames> framesList = new ArrayList<>();

    private void initYuvDecoder() {
        isYuvVideoCallback = false;
        yuvDecoder = new YuvDecoder();
        TGLog.i(getName(), " [initYuvDecoder]");
        yuvDecoder.setListener((yuvPic, timestamp) -> {
            isYuvVideoCallback = true;
            if (yuvPic == null) {
                return;
            }
            // Tags each decoded picture with this recording's format before it is handed to
            // Mp4Core.
            yuvPic.fmt = fmt;
            TGLog.d(getName(), " VideoFileRecorder  getTimestamp:" + timestamp);
            Mp4Core.scaleWriteVideo(recordIndex, yuvPic, timestamp);
        });
        yuvDecoder.setMediatype(fmt);
        yuvDecoder.setWidth(width);
        yuvDecoder.setHeight(height);
        // The decoder reads width and height here, so both must be set before begin.
        yuvDecoder.initCodec();
    }

    @Override
    public long begin(String videoName, int fmt) {
        this.fmt = fmt;
        recordIndex = create(videoName);

        // For other formats no decoder is created, so writeAudio returns -1 and writeVideo drops
        // every frame.
        if (fmt == 13 || fmt == 1) {
            initYuvDecoder();
        }
        TGLog.i(getName(), " [begin] recordIndex: " + recordIndex);
        TGLog.i(getName(), " [begin] fmt: " + fmt);
        return recordIndex;
    }

    public long create(String videoName) {
        return Mp4Core.scaleBegin(videoName, width, height);
    }

    @Override
    public void end() {
        // The decoder is released before scaleEnd so no callback can write to the handle once it
        // is closed and zeroed.
        if (yuvDecoder != null) {
            yuvDecoder.release();
            yuvDecoder = null;
        }
        Mp4Core.scaleEnd(recordIndex);
        isYuvVideoCallback = false;
        recordIndex = 0;
        TGLog.i(getName(), " [end]");
    }

    @Override
    public String getName() {
        return TAG;
    }

    public int scaleWriteAudio(final byte[] vAudio, final long beginIndex) {
        int ret = Mp4Core.scaleWriteAudio(recordIndex, vAudio, beginIndex);
        TGLog.d(getName(), " scaleWriteAudio  getTimestamp:" + beginIndex + " size " + vAudio.length +
                " ret:" + ret);
        return ret;
    }

    public void scaleWriteVideo(YuvPic yuvPic, long timestamp) {
        TGLog.d(getName(), " scaleWriteVideo  getTimestamp:" + timestamp);
        Mp4Core.scaleWriteVideo(recordIndex, yuvPic, timestamp);
    }

    @Override
    public int writeAudio(AVFrames avObject) {
        if (yuvDecoder == null) {
            return -1;
        }
        if (!isYuvVideoCallback) {
            framesList.add(avObject);
            return -1;
        }

        // Buffered frames are written oldest first, before the current one, so audio timestamps
        // stay in order.
        if (framesList.size() > 0) {
            for (AVFrames entity : framesList) {
                int re = scaleWriteAudio(entity.getData(), entity.getTimestamp());
                TGLog.d(getName(), "VideoFileRecorder  scaleWriteAudio  getTimestamp:"
                        + entity.getTimestamp() + " ret:" + re);
            }
            framesList.clear();
        }
        return scaleWriteAudio(avObject.getData(), avObject.getTimestamp());
    }

    @Override
    public void writeVideo(AVFrames avObject) {
        if (yuvDecoder != null) {
            yuvDecoder.decode(avObject);
        }
    }
}
