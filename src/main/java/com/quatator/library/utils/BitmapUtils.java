package com.quatator.library.utils;

import android.content.Context;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.InputStream;

/**
 * Bitmap helpers for picked pictures.
 */
public class BitmapUtils {

    /**
     * The clockwise rotation in degrees that the picture's EXIF orientation asks for; 0 when it
     * has none or can't be read.
     */
    public static int getImageRotation(Context context, Uri uri) {
        if (context == null || uri == null) {
            return 0;
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return 0;
            }
            int orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            LogUtil.e("BitmapUtils", "getImageRotation " + e.getMessage());
            return 0;
        }
    }
}
