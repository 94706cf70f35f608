// Stand-in for the media SDK's MJPEG decoder: each frame is a key frame, decoded to the latest bitmap.
package com.tg.data.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.tg.data.http.entity.AVFrames;

public class MjpegVideoDecoder extends VideoDecoder {
    public int dispWidth;
    public int dispHeight;
    private volatile Bitmap lastFrame;

    public int getDispWidth() { return dispWidth; }
    public void setDispWidth(int w) { dispWidth = w; }
    public int getDispHeight() { return dispHeight; }
    public void setDispHeight(int h) { dispHeight = h; }
    public Bitmap getLastFrame() { return lastFrame; }

    @Override
    public boolean isIFrame(AVFrames avFrames) { return true; }

    @Override
    public void videoSync(AVFrames avFrames) {
        byte[] d = avFrames == null ? null : avFrames.getData();
        if (d != null) lastFrame = BitmapFactory.decodeByteArray(d, 0, d.length);
    }
}
