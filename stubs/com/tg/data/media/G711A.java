// Stand-in for the media SDK's G.711 A-law encoder object.
package com.tg.data.media;

public class G711A {
    public byte encode(short pcm) { return G711Code.linear2alaw(pcm); }

    public short decode(byte alaw) { return G711Code.alaw2linear(alaw); }
}
