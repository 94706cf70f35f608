// Stand-in for the robot SDK's disk image loader: decodes a request's file in the background, scaled to the asked size.
package com.dorsarel.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Decodes a request's file on a background thread, scaled down to the requested size when one is
 * set, and delivers the bitmap.
 */
public final class DiskImageLoader {

    private static final DiskImageLoader INSTANCE = new DiskImageLoader();
    private final ExecutorService executor = Executors.newFixedThreadPool(2);

    private DiskImageLoader() {
    }

    public static DiskImageLoader getInstance() {
        return INSTANCE;
    }

    public void load(ImageRequest request) {
        executor.execute(() -> request.deliver(decode(request.getFilePath(), request.width, request.height), false));
    }

    static Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
                sample *= 2;
            }
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
