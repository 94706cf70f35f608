// Stand-in for the media SDK's silent audio output used before a real one is chosen: drops samples.
package com.tg.data.media;

public class AudioMockPlayStrategy implements AudioPlayStrategy {
    @Override public void init() {}
    @Override public void initBySample(int sampleRate) {}
    @Override public boolean isAudioReady() { return false; }
    @Override public void mute(boolean mute) {}
    @Override public void play(short[] pcm, long timestamp) {}
    @Override public void setAudioPlayInCommunicationMode(boolean communication) {}
    @Override public void start() {}
    @Override public void stop() {}
    @Override public void clear() {}
}
