/*
 * Cancels image work tied to a released page: the registry built in the constructor calls the
 * listener's onRelease with the released object, and that object is used as the token for each
 * queue's cancelByToken. Nothing is cancelled before ImageCache exists.
 */
package com.dorsarel.imagecache;

import com.dorsarel.lifecycle2.ActivityLifecycleRegistry;

/**
 * 页面释放时，取消与其关联的解码和下载任务
 */
public class CacheManager {

    public ActivityLifecycleRegistry cache;
    public ActivityLifecycleRegistry.Callback2 listener = new ActivityLifecycleRegistry.Callback2() {

        @Override
        public void onRelease(Object object) {
            if (ImageCache.instance == null) {
                return;
            }
            // The static instance fields are read directly instead of through getInstance, so a
            // queue that was never created is skipped, not built just to cancel on.
            if (DiskLoadQueue.instance != null) {
                DiskLoadQueue.getInstance().cancelByToken(object);
            }
            if (DownloadQueue.instance != null) {
                DownloadQueue.getInstance().cancelByToken(object);
            }
        }
    };

    public CacheManager() {
        this.cache = new ActivityLifecycleRegistry(listener);
    }

    public volatile static CacheManager instance;

    /**
     * Double-checked locking; the volatile field makes the constructed instance visible to other
     * threads.
     */
    public static CacheManager getInstance() {
        if (instance == null) {
            synchronized (CacheManager.class) {
                if (instance == null) {
                    instance = new CacheManager();
                }
            }
        }
        return instance;
    }

}
