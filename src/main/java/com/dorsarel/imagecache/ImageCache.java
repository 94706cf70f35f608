/*
 * Single holder of the MemoryCache that every ImageTask reads and writes, created once by
 * getInstance. CacheManager checks its static instance field before cancelling anything.
 */
package com.dorsarel.imagecache;

import android.content.Context;

public class ImageCache {
    public final MemoryCache memory;

    public static ImageCache instance;
    public static ImageCache getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageCache.class) {
                if (instance == null) {
                    instance = new ImageCache(context);
                }
            }
        }
        return instance;
    }

    public ImageCache(Context context) {
        context.getApplicationContext();
        this.memory = new MemoryCache();
    }
}
