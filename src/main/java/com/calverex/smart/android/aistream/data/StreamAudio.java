package com.calverex.smart.android.aistream.data;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Keep
public class StreamAudio extends StreamData {

    /**
     * Source-retention marker with no listed values, so it only documents which int fields it
     * refers to.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioCodecType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface AudioChannel {
    }

    /**
     * Timestamp associated with the audio data.
     */
    public long timestamp;

    /**
     * Presentation Timestamp.
     */
    public long pts;

    /**
     * Encoding codec ({@link AudioCodecType})
     */
    public @Nullable Integer codecType;

    /**
     * Audio source file path.
     */
    public @Nullable String filePath;

    /**
     * Sample rate in Hz.
     */
    public @Nullable Integer sampleRate;

    /**
     * The resolution or bit depth.
     */
    public @Nullable Integer bitDepth;

    /**
     * The number of audio channels ({@link AudioChannel}).
     */
    public @Nullable Integer channels;

    /**
     * Audio byte array.
     */
    public @Nullable byte[] payload;

    /**
     * Leaves every boxed field and the payload null, and the timestamp and pts at 0.
     */
    public StreamAudio() {
    }

    /**
     * The primitives are boxed, so every nullable field except filePath is non-null after this
     * constructor. dataId and streamFlag are fields inherited from StreamData.
     */
    public StreamAudio(byte[] payload, int dataId, int streamFlag, long timestamp, long pts, int codecType,
        int sampleRate, int channels, int bitDepth) {
        this.payload = payload;
        this.dataId = dataId;
        this.streamFlag = streamFlag;
        this.timestamp = timestamp;
        this.pts = pts;
        this.codecType = codecType;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitDepth = bitDepth;
    }
}
