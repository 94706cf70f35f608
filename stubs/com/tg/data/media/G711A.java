// Stand-in for the media SDK's G.711 A-law encoder object.
package com.tg.data.media;

public class G711A {
    public byte encode(short pcm) { return G711Code.linear2alaw(pcm); }

    /** Encodes len bytes of little-endian 16-bit PCM from off into out; returns the bytes written. */
    public int encode(byte[] pcm, int off, int len, byte[] out) {
        int n = 0;
        for (int i = off; i + 1 < off + len && n < out.length; i += 2) out[n++] = encode((short) ((pcm[i] & 0xFF) | (pcm[i + 1] << 8)));
        return n;
    }

    public short decode(byte alaw) { return G711Code.alaw2linear(alaw); }
}
