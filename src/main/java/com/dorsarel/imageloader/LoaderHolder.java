/*
 * Holds a reference to the shared BitmapCache instance, taken when the holder is created.
 */
package com.dorsarel.imageloader;

import com.dorsarel.bitmap.BitmapCache;

public class LoaderHolder {

    public BitmapCache loader = BitmapCache.getInstance();

}
