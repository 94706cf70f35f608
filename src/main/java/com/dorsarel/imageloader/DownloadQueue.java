/*
 * Process-wide queue that fetches images from the network into their cache file, at most two
 * downloads at a time. startDownload polls a pending request, marks it running, and runs a
 * DownloadTask whose listener reports back by step. Step 1 (file present) hands the request, and
 * each pending request with the same resolved path, to DiskLoadQueue. Step -1 (cancelled) only
 * drops it. Both steps free the running slot and start the next download. DownloadTask skips the
 * network when the view's URL tag has changed or the file already exists.
 */
package com.dorsarel.imageloader;

import android.os.Handler;
import android.text.TextUtils;

import com.dorsarel.log.Logger2;
import com.dorsarel.model3.Listener;
import com.dorsarel.model3.TaggedValue;

import java.io.File;
import java.util.Iterator;

public class DownloadQueue extends TaskQueue {

    public static DownloadQueue getInstance() {
        if (instance == null) {
            synchronized (DownloadQueue.class) {
                if (instance == null) {
                    instance = new DownloadQueue();
                }
            }
        }
        return instance;
    }

    public static volatile DownloadQueue instance;

    @Override
    public int maxConcurrent() {
        return 2;
    }

    public final void startDownload() {
        // Tag type 1 makes pollNext judge staleness by the network-URL tag.
        final ImageRequest2 request = pollNext(1);
        if (request == null) {
            return;
        }
        runningQueue.add(request);


        // info.value is the local path that DownloadTask.run checks for an existing file; info.key
        // holds the remote uri.
        TaggedValue info = new TaggedValue();
        info.value = request.resolveUrl();
        info.key = request.uri;
        info.flag = false;
        final DownloadTask task = new DownloadTask(mainHandler, request, info, new Listener() {

            @Override
            public void onItem(int step, int status, int read, String message) {
                switch (step) {
                    case 1:

                        DiskLoadQueue diskLoadQueue = DiskLoadQueue.getInstance();
                        // requeue drops the request if its cache-key tag is stale, and skips it if
                        // a request for the same target already waits.
                        diskLoadQueue.requeue(request);
                        // Pending downloads are matched by resolved path rather than by key.
                        // Requests for the same file at other sizes therefore also move to the
                        // disk queue instead of downloading again.
                        if (pendingQueue.size() != 0) {
                            Iterator<ImageRequest2> iterator = pendingQueue.iterator();
                            while (iterator.hasNext()) {
                                ImageRequest2 next = iterator.next();
                                if (TextUtils.equals(request.resolveUrl(), next.resolveUrl())) {
                                    diskLoadQueue.requeue(next);
                                    iterator.remove();
                                }
                            }
                        }

                        runningQueue.remove(request);
                        startDownload();
                        break;
                    case -1:
                        ImageTarget imageTarget = request.imageTarget;
                        // A cancelled download is not forwarded to the disk queue, only removed.
                        runningQueue.remove(request);
                        startDownload();
                        break;
                }
            }
        });
        executor.execute(task);
    }

    public static class DownloadTask extends com.dorsarel.download.DownloadTask {

        public ImageRequest2 request;

        public DownloadTask(Handler mainHandler, ImageRequest2 request, TaggedValue info, Listener listener) {
            super(mainHandler, info, listener);
            this.request = request;
        }

        @Override
        public void run() {
            // Cancels through the listener's step -1 branch, which still frees the running slot.
            if (!request.isTagValid(1)) {
                dispatchStatus(-1, 0, 0, "标记已改变，取消下载");
                return;
            }
            File file = new File(info.value);
            // An existing file short-circuits to step 1, so the disk queue decodes it without a
            // network call.
            if (file.exists()) {
                dispatchStatus(1, 0, 0, "档案已存在，无需下载");
                return;
            }
            Logger2.logInfo("网络下载图片 :" + request.uri + ", 保存至：" + request.resolveUrl());
            // Only reached when the network tag is current and the file is absent.
            super.run();
        }
    }
}
