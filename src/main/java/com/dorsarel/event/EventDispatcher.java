/*
 * A lazily created singleton that owns an ActivityLifecycleRegistry and gives it a release
 * callback. When a host is released, the callback cancels that host's pending work in
 * DownloadQueue and DiskLoadQueue. It does so only if ImageManager and the matching queue
 * singleton already exist, so a release never creates them.
 */
package com.dorsarel.event;

import com.dorsarel.imageloader.DiskLoadQueue;
import com.dorsarel.imageloader.DownloadQueue;
import com.dorsarel.imageloader.ImageManager;
import com.dorsarel.lifecycle2.ActivityLifecycleRegistry;

public class EventDispatcher {
    public volatile static EventDispatcher instance;

    public static EventDispatcher getInstance() {
        // Double-checked locking, in which the volatile field lets other threads see a fully built
        // instance.
        if (instance == null) {
            synchronized (EventDispatcher.class) {
                if (instance == null) {
                    instance = new EventDispatcher();
                }
            }
        }
        return instance;
    }

    public ActivityLifecycleRegistry dispatcher;
    public ActivityLifecycleRegistry.Callback2 listener = new ActivityLifecycleRegistry.Callback2() {

        @Override
        public void onRelease(Object host) {
            if (ImageManager.instance == null) return;
            if (DownloadQueue.instance != null)
                DownloadQueue.getInstance().cancel(host);
            if (DiskLoadQueue.instance != null)
                DiskLoadQueue.getInstance().cancel(host);
        }
    };

    public EventDispatcher() {
        dispatcher = new ActivityLifecycleRegistry(listener);
    }
}
