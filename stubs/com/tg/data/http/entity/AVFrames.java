// Stand-in for the media SDK's audio/video frame bean.
package com.tg.data.http.entity;

public class AVFrames {
    private int flags;
    private byte[] data;
    private long timestamp;
    private long times;
    private int sortNo;
    private int subType;
    private int mediaCodec;
    private int audioSample = 8000;
    private long previousFrameInterval;
    public long starterUtcTimestamp;
    public boolean syncTimeDetected;
    private long timelapseTime;
    private boolean updatedIfNoKeyFrame;
    private boolean cloudPlayUpdateFromCloudData;
    private boolean timelapse;
    private boolean end;
    private boolean speed;

    public AVFrames() {}

    public AVFrames(int flags, byte[] data, long timestamp) {
        this.flags = flags;
        this.data = data;
        this.timestamp = timestamp;
        this.times = timestamp;
    }

    /** Copies what the pipeline attaches to a frame after it is received, but not its payload. */
    public void copyRuntimeMetadataFrom(AVFrames o) {
        times = o.times;
        sortNo = o.sortNo;
        subType = o.subType;
        mediaCodec = o.mediaCodec;
        audioSample = o.audioSample;
        previousFrameInterval = o.previousFrameInterval;
        starterUtcTimestamp = o.starterUtcTimestamp;
        timelapseTime = o.timelapseTime;
        timelapse = o.timelapse;
    }

    public boolean isKeyFrame() { return flags == 1; }
    /** AAC audio carries codec id 0x88. */
    public boolean isAudioAac() { return mediaCodec == 0x88; }
    /** AVC (78), HEVC (80) and MJPEG (79) are the video formats. */
    public boolean isVideoMediaFormat() { return mediaCodec == 78 || mediaCodec == 79 || mediaCodec == 80; }

    public int getFlags() { return flags; }
    public void setFlags(int flags) { this.flags = flags; }
    public byte[] getData() { return data; }
    public void setData(byte[] data) { this.data = data; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public long getTimes() { return times; }
    public void setTimes(long times) { this.times = times; }
    public int getSortNo() { return sortNo; }
    public void setSortNo(int sortNo) { this.sortNo = sortNo; }
    public int getSubType() { return subType; }
    public void setSubType(int subType) { this.subType = subType; }
    public int getMediaCodec() { return mediaCodec; }
    public void setMediaCodec(int mediaCodec) { this.mediaCodec = mediaCodec; }
    public int getAudioSample() { return audioSample; }
    public void setAudioSample(int audioSample) { this.audioSample = audioSample; }
    public long getPreviousFrameInterval() { return previousFrameInterval; }
    public void setPreviousFrameInterval(long v) { this.previousFrameInterval = v; }
    public long getStarterUtcTimestamp() { return starterUtcTimestamp; }
    public void setStarterUtcTimestamp(long v) { this.starterUtcTimestamp = v; }
    public long getTimelapseTime() { return timelapseTime; }
    public void setTimelapseTime(long v) { this.timelapseTime = v; }
    public boolean isUpdatedIfNoKeyFrame() { return updatedIfNoKeyFrame; }
    public void setUpdatedIfNoKeyFrame(boolean v) { this.updatedIfNoKeyFrame = v; }
    public boolean isCloudPlayUpdateFromCloudData() { return cloudPlayUpdateFromCloudData; }
    public void setCloudPlayUpdateFromCloudData(boolean v) { this.cloudPlayUpdateFromCloudData = v; }
    public boolean isTimelapse() { return timelapse; }
    public void setTimelapse(boolean v) { this.timelapse = v; }
    public boolean isEnd() { return end; }
    public void setEnd(boolean end) { this.end = end; }
    public boolean isSpeed() { return speed; }
    public void setSpeed(boolean speed) { this.speed = speed; }
}
