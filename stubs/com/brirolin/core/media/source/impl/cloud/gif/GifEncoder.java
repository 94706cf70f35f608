// Stand-in for the IoT SDK's GIF writer, on the served com.squareup gifencoder.
package com.brirolin.core.media.source.impl.cloud.gif;

import android.graphics.Bitmap;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

public class GifEncoder {
    private int delayMs = 500;
    private int repeat;
    private OutputStream out;
    private com.squareup.gifencoder.GifEncoder encoder;

    public void setDelay(int ms) { delayMs = ms; }

    public void setRepeat(int repeat) { this.repeat = repeat; }

    public void start(OutputStream os) { out = os; }

    public void addFrame(Bitmap b) throws IOException {
        int w = b.getWidth();
        int h = b.getHeight();
        if (encoder == null) encoder = new com.squareup.gifencoder.GifEncoder(out, w, h, repeat);
        int[] px = new int[w * h];
        b.getPixels(px, 0, w, 0, 0, w, h);
        encoder.addImage(px, w, new com.squareup.gifencoder.ImageOptions().setDelay(delayMs, TimeUnit.MILLISECONDS));
    }

    public void finish() throws IOException {
        if (encoder != null) encoder.finishEncoding();
        encoder = null;
    }
}
