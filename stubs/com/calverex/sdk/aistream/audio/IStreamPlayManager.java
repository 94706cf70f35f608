// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.audio;

import com.calverex.smart.android.aistream.data.StreamAudio;

/** Plays received audio: whole files, or PCM fed in chunks. */
public interface IStreamPlayManager {
    void startPlayAudio(StreamAudio audio, AudioPlayCallback callback);

    void startPlayer(int sampleRate, int channel, int bitWidth, AudioPlayCallback callback);

    int playAudioData(byte[] data);

    void signalDataComplete();

    int stopPlayAudio();

    void destroy();
}
