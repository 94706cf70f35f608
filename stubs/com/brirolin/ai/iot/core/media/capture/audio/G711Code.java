// Stand-in for the media SDK's G.711 A-law decoder, as the render side calls it.
package com.brirolin.ai.iot.core.media.capture.audio;

public final class G711Code {
    private G711Code() {}

    public static void G711aDecoder(short[] out, byte[] in, int len) { com.tg.data.media.G711Code.G711aDecoder(out, in, len); }

    public static void G711aDecoder(byte[] out, byte[] in, int len) { com.tg.data.media.G711Code.G711aDecoder(out, in, len); }
}
