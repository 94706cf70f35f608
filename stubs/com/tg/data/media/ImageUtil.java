// Stand-in for the media SDK's image helper: a YUV_420_888 image to a bitmap no larger than the bounds.
package com.tg.data.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.media.Image;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;

public final class ImageUtil {
    private ImageUtil() {}

    public static Bitmap imageToBitmap(Image image, int maxWidth, int maxHeight) {
        int w = image.getWidth();
        int h = image.getHeight();
        byte[] nv21 = new byte[w * h * 3 / 2];
        Image.Plane[] planes = image.getPlanes();
        for (int p = 0; p < 3; p++) {
            ByteBuffer buf = planes[p].getBuffer();
            int rs = planes[p].getRowStride();
            int ps = planes[p].getPixelStride();
            int pw = p == 0 ? w : w / 2;
            int ph = p == 0 ? h : h / 2;
            for (int r = 0; r < ph; r++) for (int c = 0; c < pw; c++) {
                byte v = buf.get(r * rs + c * ps);
                if (p == 0) nv21[r * w + c] = v;
                else nv21[w * h + (r * pw + c) * 2 + (p == 2 ? 0 : 1)] = v;
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, w, h, null).compressToJpeg(new Rect(0, 0, w, h), 90, out);
        byte[] jpg = out.toByteArray();
        Bitmap bmp = BitmapFactory.decodeByteArray(jpg, 0, jpg.length);
        if (bmp == null || maxWidth <= 0 || maxHeight <= 0 || (w <= maxWidth && h <= maxHeight)) return bmp;
        float s = Math.min(maxWidth / (float) w, maxHeight / (float) h);
        return Bitmap.createScaledBitmap(bmp, Math.max(1, (int) (w * s)), Math.max(1, (int) (h * s)), true);
    }
}
