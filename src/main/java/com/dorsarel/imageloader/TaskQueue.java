/*
 * Common base for both queues: a pending list, a running list capped by maxConcurrent, a
 * main-thread Handler for posting results, and a shared executor. pollNext picks the next request
 * to start, and enqueue adds one unless a request for its target already waits. cancel detaches a
 * target from both waiting and running requests. The lists are plain LinkedLists with no
 * synchronization of their own.
 */
package com.dorsarel.imageloader;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorsarel.executor.CachedExecutor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskQueue {

    public Handler mainHandler;
    public LinkedList<ImageRequest2> pendingQueue = new LinkedList<>();
    public LinkedList<ImageRequest2> runningQueue = new LinkedList<>();
    public ThreadPoolExecutor executor;

    public TaskQueue() {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = CachedExecutor.getInstance();
    }

    public abstract int maxConcurrent();

    /**
     * Returns null when the running list is full or nothing waits. With nothing running, the head
     * is taken without the stale check. Otherwise it scans in order, discards requests whose tag
     * is stale, and takes the first whose key is not already running, so equal keys never load
     * twice at once. Example: with key K running and pending [K, L], it returns L and leaves K
     * waiting.
     */
    public ImageRequest2 pollNext(int tagType) {
        if (runningQueue.size() >= maxConcurrent()) {
            return null;
        }
        if (pendingQueue.size() == 0) {
            return null;
        }
        if (runningQueue.size() == 0) {
            return pendingQueue.removeFirst();
        }

        Iterator<ImageRequest2> iterator = pendingQueue.iterator();
        while (iterator.hasNext()) {
            ImageRequest2 next = iterator.next();
            if (!next.isTagValid(tagType)) {
                iterator.remove();
                continue;
            }
            // Taken only when no running request has the same key
            boolean keyRunning = false;
            for (ImageRequest2 running : runningQueue) {
                if (TextUtils.equals(running.getKey(), next.getKey())) {
                    keyRunning = true;
                    break;
                }
            }
            if (!keyRunning) {
                iterator.remove();
                return next;
            }
        }
        return null;
    }

    /**
     * Duplicates are judged by isSameTarget, meaning the same view and cache key. A request for a
     * different view with the same key is still added.
     */
    public void enqueue(ImageRequest2 request) {
        for (ImageRequest2 next : pendingQueue) {
            if (next.isSameTarget(request)) {
                return;
            }
        }
        pendingQueue.add(request);
    }

    /**
     * Matches targets by identity. Waiting requests are removed outright. Running requests stay
     * listed but lose their target, so their tag checks fail and delivery is skipped, while they
     * still complete normally and free their slot.
     */
    public void cancel(Object target) {
        Iterator<ImageRequest2> iterator = pendingQueue.iterator();
        while (iterator.hasNext()) {
            ImageRequest2 next = iterator.next();
            if (next.target == target) {
                next.target = null;
                next.imageTarget = null;
                iterator.remove();
            }
        }

        for (ImageRequest2 request : runningQueue) {
            if (request.target == target) {
                request.target = null;
                request.imageTarget = null;
            }
        }
    }
}
