// Stand-in for the device cloud SDK (no cloud or device here): only the members the app calls.
package com.calverex.sdk.aistream.helper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/** Reads an image file and compresses it to JPEG. */
public class ImageUtils {
    public static final int JPEG_QUALITY = 85;

    public static class CompressedImage {
        public final byte[] imageData;
        public final int width;
        public final int height;

        public CompressedImage(byte[] imageData, int width, int height) {
            this.imageData = imageData;
            this.width = width;
            this.height = height;
        }
    }

    /** Null when the file is not a readable image. */
    public static CompressedImage compressImageToJpeg(String filePath) {
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
        CompressedImage image = new CompressedImage(out.toByteArray(), bitmap.getWidth(), bitmap.getHeight());
        bitmap.recycle();
        return image;
    }
}
