// Stand-in for the native echo canceller and noise suppressor: not available here, audio passes through unchanged.
package com.tg.audio;

public class MobileAEC {
    public enum SamplingFrequency {
        FS_8000Hz(8000), FS_16000Hz(16000);

        private final int value;

        SamplingFrequency(int fs) { this.value = fs; }

        public int getFS() { return value; }

    }

    private final SamplingFrequency frequency;

    public MobileAEC(SamplingFrequency frequency) { this.frequency = frequency; }

    public SamplingFrequency getFrequency() { return frequency; }

    public void prepare() {}

    /** Noise suppression: samples are copied through unchanged. */
    public void nsxProcess(short[] in, short[] out) { System.arraycopy(in, 0, out, 0, Math.min(in.length, out.length)); }

    /** Gain control is not applied here; null tells the caller to keep its samples. */
    public short[] agcProcess(short[] in) { return null; }

    public void close() {}
}
