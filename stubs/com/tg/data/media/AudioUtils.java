// Stand-in for the media SDK's audio helper.
package com.tg.data.media;

public final class AudioUtils {
    private AudioUtils() {}

    /** Halves the rate of 16-bit little-endian PCM by averaging sample pairs. */
    public static byte[] PcmResample16kTo8k(byte[] in) {
        if (in == null) return new byte[0];
        int samples = in.length / 4;
        byte[] out = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            int a = (short) ((in[4 * i] & 0xFF) | (in[4 * i + 1] << 8));
            int b = (short) ((in[4 * i + 2] & 0xFF) | (in[4 * i + 3] << 8));
            int m = (a + b) / 2;
            out[2 * i] = (byte) m;
            out[2 * i + 1] = (byte) (m >> 8);
        }
        return out;
    }
}
