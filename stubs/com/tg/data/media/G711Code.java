// Stand-in for the media SDK's G.711 A-law codec.
package com.tg.data.media;

public final class G711Code {
    private G711Code() {}

    static short alaw2linear(byte a) {
        int v = (a ^ 0x55) & 0xFF;
        int t = (v & 0x0F) << 4;
        int seg = (v & 0x70) >> 4;
        if (seg == 0) t += 8;
        else if (seg == 1) t += 0x108;
        else { t += 0x108; t <<= seg - 1; }
        return (short) ((v & 0x80) != 0 ? t : -t);
    }

    static byte linear2alaw(short pcm) {
        int p = pcm;
        int mask;
        if (p >= 0) mask = 0xD5; else { mask = 0x55; p = -p - 1; }
        int seg = 0;
        for (int end = 0xFF; seg < 8 && p > end; seg++) end = (end << 1) | 1;
        if (seg >= 8) return (byte) (0x7F ^ mask);
        int aval = seg << 4;
        aval |= seg < 2 ? (p >> 4) & 0x0F : (p >> (seg + 3)) & 0x0F;
        return (byte) (aval ^ mask);
    }

    /** Decodes len A-law bytes into 16-bit samples. */
    public static void G711aDecoder(short[] out, byte[] in, int len) {
        for (int i = 0; i < len && i < in.length && i < out.length; i++) out[i] = alaw2linear(in[i]);
    }

    /** Decodes len A-law bytes into little-endian 16-bit PCM bytes. */
    public static void G711aDecoder(byte[] out, byte[] in, int len) {
        for (int i = 0; i < len && i < in.length && 2 * i + 1 < out.length; i++) {
            short s = alaw2linear(in[i]);
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
    }

    /** Encodes len 16-bit samples into A-law bytes. */
    public static void G711aEncoder(short[] in, byte[] out, int len) {
        for (int i = 0; i < len && i < in.length && i < out.length; i++) out[i] = linear2alaw(in[i]);
    }
}
