// Stand-in for the media SDK's audio output on android.media.AudioTrack (mono 16-bit PCM).
package com.tg.data.media;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

public class AudioRealPlayStrategy implements AudioPlayStrategy {
    private AudioTrack track;
    private int sampleRate = 8000;
    private int minBuffer;
    private int written;
    private boolean muted;
    private boolean communication;

    @Override public void init() { initBySample(sampleRate); }

    @Override
    public void initBySample(int rate) {
        sampleRate = rate;
        minBuffer = AudioTrack.getMinBufferSize(rate, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) minBuffer = rate / 5;
        track = new AudioTrack.Builder()
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(communication ? AudioAttributes.USAGE_VOICE_COMMUNICATION : AudioAttributes.USAGE_MEDIA).build())
                .setAudioFormat(new AudioFormat.Builder().setSampleRate(rate)
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT).setChannelMask(AudioFormat.CHANNEL_OUT_MONO).build())
                .setBufferSizeInBytes(minBuffer * 2)
                .build();
        written = 0;
    }

    @Override public boolean isAudioReady() { return track != null; }

    /** Whether at least one minimum buffer has been written since start. */
    public boolean isAudioMinBufferFulled() { return written >= minBuffer; }

    @Override
    public void mute(boolean mute) {
        muted = mute;
        if (track != null) track.setVolume(mute ? 0f : 1f);
    }

    @Override
    public void play(short[] pcm, long timestamp) {
        if (track == null || pcm == null) return;
        track.write(pcm, 0, pcm.length);
        written += pcm.length * 2;
    }

    @Override public void setAudioPlayInCommunicationMode(boolean c) { communication = c; }
    @Override public void start() { if (track != null) track.play(); }
    @Override public void stop() { if (track != null) { track.stop(); track.release(); track = null; } }
    @Override public void clear() { if (track != null) track.flush(); written = 0; }
}
