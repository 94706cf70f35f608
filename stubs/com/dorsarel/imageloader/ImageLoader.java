// Stand-in for the robot SDK's image loader: the application context and a memory cache of decoded bitmaps.
package com.dorsarel.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Shared image loader: the application context, used for the disk cache folder and resources,
 * and a memory cache of decoded bitmaps sized to an eighth of the heap.
 */
public final class ImageLoader {

    public static volatile ImageLoader instance;

    public final Context context;
    public final CacheManager cacheManager = new CacheManager();

    private ImageLoader(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The context is read only when the loader is first created; later calls may pass null.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    public static final class CacheManager {
        public final LruCache<String, Bitmap> memoryCache =
                new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                    @Override
                    protected int sizeOf(String key, Bitmap value) {
                        return value.getByteCount();
                    }
                };
    }
}
