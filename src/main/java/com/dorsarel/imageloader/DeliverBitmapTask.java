/*
 * Delivers a disk-load result on the main thread. It hands the bitmap to the request that
 * finished, then to each pending disk request with the same key whose target differs, and removes
 * those pending requests. Finally it frees the running slot and starts the next load.
 */
package com.dorsarel.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import java.util.Iterator;

public class DeliverBitmapTask implements Runnable {

    public final Bitmap bitmap;
    public final DiskLoadQueue.LoadTask loadTask;

    public DeliverBitmapTask(DiskLoadQueue.LoadTask loadTask, Bitmap bitmap) {
        this.loadTask = loadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        final Bitmap result = bitmap;
        DiskLoadQueue diskLoadQueue = DiskLoadQueue.getInstance();
        final ImageRequest2 request = loadTask.request;
        // A null bitmap still reaches deliverBitmap, which then leaves the view unchanged.
        request.deliverBitmap(result, false);

        // Pending requests with the same key share this one decode instead of decoding again. A
        // same-target duplicate is removed without a second delivery.
        if (result != null && diskLoadQueue.pendingQueue.size() != 0) {
            Iterator<ImageRequest2> iterator = diskLoadQueue.pendingQueue.iterator();
            while (iterator.hasNext()) {
                ImageRequest2 next = iterator.next();
                if (TextUtils.equals(request.getKey(), next.getKey())) {
                    if (!next.isSameTarget(request)) {
                        next.deliverBitmap(result, false);
                    }
                    iterator.remove();
                }
            }
        }

        // Removing the request from runningQueue before startLoad frees a slot under
        // maxConcurrent, so the next pending request can be polled.
        diskLoadQueue.runningQueue.remove(request);
        diskLoadQueue.startLoad();


    }
}
