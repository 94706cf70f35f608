// Stand-in for the media SDK's microphone recorder: no microphone is available here, so it keeps its state and the listener but records nothing.
package com.tg.data.media;

public class AudioRecorder {
    public enum Status { STATUS_NO_READY, STATUS_READY, STATUS_START, STATUS_PAUSE, STATUS_STOP }

    /** Forces echo-cancelling (communication) mode for talkback. */
    public static boolean FORCE_MODE_IN_COMMUNICATION = false;

    private static final AudioRecorder INSTANCE = new AudioRecorder();

    private Status status = Status.STATUS_NO_READY;
    private int sampleRate = 8000;
    private boolean communication;
    private OnICameraRecordListener listener;

    public static AudioRecorder getInstance() { return INSTANCE; }

    public void setAudioSampleRate(int rate) { sampleRate = rate; }
    public int getAudioSampleRate() { return sampleRate; }

    public void createDefaultAudio(boolean communicationMode) {
        communication = communicationMode;
        status = Status.STATUS_READY;
    }

    public void startRecord(OnICameraRecordListener l) {
        listener = l;
        status = Status.STATUS_START;
    }

    public void pauseRecord() { status = Status.STATUS_PAUSE; }

    public void stopRecord() {
        listener = null;
        status = Status.STATUS_STOP;
    }

    public Status getStatus() { return status; }
}
