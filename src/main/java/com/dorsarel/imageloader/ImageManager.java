/*
 * Process-wide holder of the application Context, created on the first getInstance call, together
 * with a LoaderHolder for the shared BitmapCache.
 */
package com.dorsarel.imageloader;

import android.content.Context;

public class ImageManager {


    public static ImageManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageManager.class) {
                if (instance == null) {
                    instance = new ImageManager(context);
                }
            }
        }
        return instance;
    }

    public static ImageManager instance;
    public Context context;
    public final LoaderHolder holder = new LoaderHolder();

    public ImageManager(Context context) {
        // Keeping the application context instead of the one passed in avoids holding an Activity
        // for the life of the singleton.
        this.context = context.getApplicationContext();
    }
}
