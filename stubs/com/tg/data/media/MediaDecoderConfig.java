// Stand-in for the media SDK's decoder settings.
package com.tg.data.media;

public class MediaDecoderConfig {
    private static final MediaDecoderConfig INSTANCE = new MediaDecoderConfig();

    private boolean useSoftDecoder;
    private boolean useAudioAgc;
    private boolean supportNoiseSuppression8K;
    private boolean supportNoiseSuppression16K;

    public static MediaDecoderConfig getInstance() { return INSTANCE; }

    /** The native decoder log is not present here. */
    public static void initNativeLog() {}

    public boolean isUseSoftDecoder() { return useSoftDecoder; }
    public void setUseSoftDecoder(boolean v) { useSoftDecoder = v; }
    public boolean isUseAudioAgc() { return useAudioAgc; }
    public void setUseAudioAgc(boolean v) { useAudioAgc = v; }
    public boolean isSupportNoiseSuppression8K() { return supportNoiseSuppression8K; }
    public boolean isSupportNoiseSuppression16K() { return supportNoiseSuppression16K; }
}
