/*
 * Keeps bitmaps in one process-wide LRU cache keyed by URI string and bounded by total bytes, not
 * entry count; getInstance builds it lazily with double-checked locking, and reads and writes lock
 * the instance.
 */
package com.dorsarel.bitmap;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.LruCache;

public class BitmapCache
{
  public static volatile BitmapCache instance;
  public LruCache<String, Bitmap> bitmaps;

  public static BitmapCache getInstance()
  {
    if (instance == null)
    {
      synchronized (BitmapCache.class)
      {
        if (instance == null)
          instance = new BitmapCache();
      }
    }
    return instance;
  }

  public BitmapCache()
  {
    // One eighth of the maximum heap, measured in bytes
    int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    this.bitmaps = new LruCache<String, Bitmap>(maxSize) {
      @Override
      public int sizeOf(String key, Bitmap bitmap)
      {
        // Sizes are bytes, matching the byte budget: with a 256 MB heap limit the cache holds
        // about 32 MB of bitmaps before evicting the least recently used.
        return bitmap.getAllocationByteCount();
      }
    };
  }

  public synchronized Bitmap getBitmap(String uri)
  {
    return this.bitmaps.get(uri);
  }

  public synchronized void putBitmap(String uri, Bitmap bitmap)
  {
    // Empty or null URIs and null bitmaps are dropped without error.
    if ((!TextUtils.isEmpty(uri)) && (bitmap != null))
      this.bitmaps.put(uri, bitmap);
  }
}
