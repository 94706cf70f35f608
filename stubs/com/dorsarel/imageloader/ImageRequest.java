// Stand-in for the robot SDK's image request: a url or path, size, placeholder and target; urls cached on disk by MD5.
package com.dorsarel.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One image load: a network url or a local path, an optional placeholder and size, and the target
 * that shows the result. A url is cached on disk under the loader's cache folder, named by its MD5.
 */
public class ImageRequest {

    public final ImageLoader loader;
    public final Object owner;
    public String url;
    public String path;
    public Drawable placeholder;
    public int width;
    public int height;
    public ImageTarget target;
    private int state;

    public ImageRequest(ImageLoader loader, Object owner) {
        this.loader = loader;
        this.owner = owner;
    }

    public String getFilePath() {
        if (path != null) {
            return path;
        }
        File dir = new File(loader.context.getCacheDir(), "images");
        return new File(dir, md5(String.valueOf(url))).getPath();
    }

    public String getCacheKey() {
        return (url != null ? url : path) + "_" + width + "x" + height;
    }

    /**
     * Moves the request forward (1 queued, 2 loading, 3 done); returns false when it is already at
     * or past that state, so a request is queued only once.
     */
    public synchronized boolean updateState(int newState) {
        if (newState <= state) {
            return false;
        }
        state = newState;
        return true;
    }

    /**
     * Caches the bitmap and shows it on the target on the main thread, unless the owner screen
     * has finished.
     */
    public void deliver(Bitmap bitmap, boolean fromMemory) {
        if (bitmap == null) {
            return;
        }
        if (!fromMemory) {
            loader.cacheManager.memoryCache.put(getCacheKey(), bitmap);
        }
        updateState(3);
        Runnable show = () -> {
            if (target instanceof ImageViewTarget
                    && ImageLoaderManager.getInstance().lifecycleWatcher.isAlive(owner)) {
                ((ImageViewTarget) target).imageView.setImageBitmap(bitmap);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            return Integer.toHexString(text.hashCode());
        }
    }
}
