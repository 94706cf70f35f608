// Stand-in for the robot SDK's bitmap pool of the map layer: hands out mutable bitmaps of a size and keeps released ones for reuse.
package com.dorsarel.json;

import android.graphics.Bitmap;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;

public class BitmapPool {

    private static final BitmapPool INSTANCE = new BitmapPool();
    /** Released bitmaps kept a size and config; at most this many each. */
    private static final int MAX_PER_KEY = 2;

    private final Map<String, ArrayDeque<Bitmap>> pool = new HashMap<>();

    protected BitmapPool() {
    }

    public static BitmapPool getInstance() {
        return INSTANCE;
    }

    /** A cleared bitmap of that size, reused when one was released, else a new one. */
    public synchronized Bitmap obtain(int width, int height, Bitmap.Config config) {
        ArrayDeque<Bitmap> free = pool.get(key(width, height, config));
        Bitmap bitmap;
        while (free != null && (bitmap = free.poll()) != null) {
            if (!bitmap.isRecycled()) {
                bitmap.eraseColor(0);
                return bitmap;
            }
        }
        return Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), config);
    }

    /** Keeps the bitmap for a later obtain, or recycles it when the pool for its size is full. */
    public synchronized void release(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled() || !bitmap.isMutable()) {
            return;
        }
        String key = key(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
        ArrayDeque<Bitmap> free = pool.get(key);
        if (free == null) {
            free = new ArrayDeque<>();
            pool.put(key, free);
        }
        if (free.size() < MAX_PER_KEY && !free.contains(bitmap)) {
            free.add(bitmap);
        } else if (!free.contains(bitmap)) {
            bitmap.recycle();
        }
    }

    public void recycle(Bitmap bitmap) {
        release(bitmap);
    }

    private static String key(int width, int height, Bitmap.Config config) {
        return width + "x" + height + ":" + config;
    }
}
