// Stand-in for the media SDK's audio output contract.
package com.tg.data.media;

public interface AudioPlayStrategy {
    void init();

    void initBySample(int sampleRate);

    boolean isAudioReady();

    void mute(boolean mute);

    void play(short[] pcm, long timestamp);

    void setAudioPlayInCommunicationMode(boolean communication);

    void start();

    void stop();

    void clear();
}
