// Stand-in for the robot SDK's image loader manager: remembers the screens that load images so a delivery to a finished screen is dropped.
package com.dorsarel.imageloader;

import android.app.Activity;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Entry point of the image loader: remembers the screens that load images, without keeping them
 * alive, so a delivery to a finished screen is dropped.
 */
public final class ImageLoaderManager {

    private static final ImageLoaderManager INSTANCE = new ImageLoaderManager();

    public final LifecycleWatcher lifecycleWatcher = new LifecycleWatcher();

    private ImageLoaderManager() {
    }

    public static ImageLoaderManager getInstance() {
        return INSTANCE;
    }

    public static final class LifecycleWatcher {
        private final Set<Activity> attached = Collections.newSetFromMap(new WeakHashMap<>());

        public synchronized void attach(Activity activity) {
            attached.add(activity);
        }

        public synchronized boolean isAlive(Object owner) {
            if (owner instanceof Activity) {
                Activity activity = (Activity) owner;
                return !attached.contains(activity) || !activity.isFinishing();
            }
            return true;
        }
    }
}
