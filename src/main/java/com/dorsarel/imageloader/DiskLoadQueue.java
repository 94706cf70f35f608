/*
 * Process-wide queue that reads images from their local cache file, at most three at a time.
 * startLoad moves one pending request to runningQueue and runs a LoadTask on the executor. The
 * task checks the memory BitmapCache, falls back to decoding the file, and posts a
 * DeliverBitmapTask to the main thread. That task removes the request from runningQueue and calls
 * startLoad again. DownloadQueue feeds this queue through requeue once a file is on disk.
 */
package com.dorsarel.imageloader;

import android.graphics.Bitmap;

import com.dorsarel.bitmap.BitmapCache;
import com.dorsarel.log.Logger2;
import com.dorsarel.service.CommonUtils2;

public class DiskLoadQueue extends TaskQueue {

    /**
     * Double-checked locking on the volatile field, so other threads see a fully constructed
     * instance.
     */
    public static DiskLoadQueue getInstance() {
        if (instance == null) {
            synchronized (DiskLoadQueue.class) {
                if (instance == null) {
                    instance = new DiskLoadQueue();
                }
            }
        }
        return instance;
    }

    public static volatile DiskLoadQueue instance;
    public BitmapCache bitmapCache = BitmapCache.getInstance();

    @Override
    public int maxConcurrent() {
        return 3;
    }


    public final void startLoad() {
        // Tag type 2 makes pollNext judge staleness by the cache-key tag.
        ImageRequest2 request = pollNext(2);
        if (request == null) {
            return;
        }
        runningQueue.add(request);
        // The callback has no methods and is only stored in the task.
        LoadTask task = new LoadTask(request, new LoadCallback() {
        });
        executor.execute(task);
    }

    public void requeue(ImageRequest2 request) {

        // A view whose cache-key tag has moved on to another image drops the request here, before
        // it reaches the pending list.
        if (!request.isTagValid(2)) {
            return;
        }
        enqueue(request);
        startLoad();
    }

    public class LoadTask implements Runnable {

        public ImageRequest2 request;
        public LoadCallback callback;

        public LoadTask(ImageRequest2 request, LoadCallback callback) {
            this.request = request;
            this.callback = callback;
        }

        @Override
        public void run() {
            // The stale case still posts a delivery with a null bitmap, so DeliverBitmapTask
            // removes the request from runningQueue and starts the next load. Without that post
            // the slot would stay taken.
            if (!request.isTagValid(2)) {
                //cacheTag更新了，不激活显示
                mainHandler.post(new DeliverBitmapTask(this, null));
                return;
            }
            // The key includes the requested width and height, so the same file at different sizes
            // is cached separately.
            Bitmap bitmap = bitmapCache.getBitmap(request.getKey());
            if (bitmap == null) {
                // Only a non-null decode is cached; a failed decode is delivered as null.
                bitmap = CommonUtils2.decodeBitmap(request.resolveUrl(), request.config,
                        request.width, request.height, request.cacheable);
                Logger2.logInfo("读取磁盘文件:" + request.resolveUrl());
                if (bitmap != null) {
                    bitmapCache.putBitmap(request.getKey(), bitmap);
                }
            }
            mainHandler.post(new DeliverBitmapTask(this, bitmap));
        }
    }

    public interface LoadCallback {
    }
}
