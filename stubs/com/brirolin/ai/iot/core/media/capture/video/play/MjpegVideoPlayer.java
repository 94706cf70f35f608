// Stand-in for the media SDK's MJPEG preview: draws each JPEG frame on the texture view.
package com.brirolin.ai.iot.core.media.capture.video.play;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.TextureView;

public class MjpegVideoPlayer {
    private final TextureView textureView;
    private final int width;
    private final int height;
    private boolean started;
    public SimpleVideoPlayer.OnSizeChanged onSizeChanged;

    public MjpegVideoPlayer(TextureView textureView, int width, int height) {
        this.textureView = textureView;
        this.width = width;
        this.height = height;
    }

    public void start() { started = true; }

    public void stop() { started = false; }

    public void onFrame(byte[] frame, int offset, int length) {
        if (!started || !textureView.isAvailable()) return;
        Bitmap bmp = BitmapFactory.decodeByteArray(frame, offset, length);
        if (bmp == null) return;
        Canvas canvas = textureView.lockCanvas();
        if (canvas == null) return;
        canvas.drawBitmap(bmp, null, new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
        textureView.unlockCanvasAndPost(canvas);
    }
}
