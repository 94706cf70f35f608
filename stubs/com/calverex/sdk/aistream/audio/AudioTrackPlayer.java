// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * Plays PCM through one streaming AudioTrack. After signalDataComplete the callback hears
 * onPlayFinish once the written data has played.
 */
public class AudioTrackPlayer {
    public static final int ERROR_NOT_INITIALIZED = -1;
    private static final AudioTrackPlayer INSTANCE = new AudioTrackPlayer();

    private AudioTrack audioTrack;
    private AudioPlayCallback playCallback;
    private volatile boolean playStarted;
    private int bytesPerFrame = 2;
    private long framesWritten;

    public static AudioTrackPlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void setPlayCallback(AudioPlayCallback callback) {
        playCallback = callback;
    }

    public synchronized void initPlayer(int sampleRate, int channels, int bitDepth) {
        releasePlayer();
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int encoding = bitDepth == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        bytesPerFrame = (bitDepth == 8 ? 1 : 2) * (channels == 2 ? 2 : 1);
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding), sampleRate * bytesPerFrame / 5);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelMask, encoding, bufferSize, AudioTrack.MODE_STREAM);
        framesWritten = 0;
    }

    public synchronized boolean isPlayerInitialized() {
        return audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED;
    }

    public boolean isPlayStarted() {
        return playStarted;
    }

    public synchronized int startPlayer() {
        if (!isPlayerInitialized()) {
            return ERROR_NOT_INITIALIZED;
        }
        audioTrack.play();
        playStarted = true;
        return 0;
    }

    /** Writes the data, blocking until the track took it; a negative result is an error. */
    public int playAudioData(byte[] data) {
        AudioTrack track;
        synchronized (this) {
            track = audioTrack;
        }
        if (track == null || !playStarted) {
            return ERROR_NOT_INITIALIZED;
        }
        int written = track.write(data, 0, data.length);
        if (written > 0) {
            synchronized (this) {
                framesWritten += written / bytesPerFrame;
            }
        }
        return written;
    }

    /** No more data comes: the finish is reported when the track reaches the last written frame. */
    public synchronized void signalDataComplete() {
        if (audioTrack == null || !playStarted) {
            return;
        }
        final AudioPlayCallback callback = playCallback;
        audioTrack.setNotificationMarkerPosition((int) Math.max(1, framesWritten));
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                if (callback != null) {
                    callback.onPlayFinish();
                }
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public synchronized int stopPlay() {
        if (audioTrack == null) {
            return ERROR_NOT_INITIALIZED;
        }
        playStarted = false;
        audioTrack.pause();
        audioTrack.flush();
        audioTrack.stop();
        return 0;
    }

    public synchronized void releasePlayer() {
        if (audioTrack != null) {
            playStarted = false;
            audioTrack.release();
            audioTrack = null;
        }
    }
}
