/*
 * Shared bookkeeping for the download and decode queues. pending holds waiting tasks and running
 * holds those in progress, with running capped by each subclass's getMaxConcurrent. enqueue skips
 * duplicates, pollNext picks the next task to start, and cancelByToken detaches a page's tasks.
 */
package com.dorsarel.imagecache;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dorsarel.executor.CachedExecutor;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ThreadPoolExecutor;

abstract public class TaskQueue {
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public LinkedList<ImageTask> pending = new LinkedList<>();
    public LinkedList<ImageTask> running = new LinkedList<>();

    public ThreadPoolExecutor executor = CachedExecutor.getInstance();

    abstract public int getMaxConcurrent();

    public void enqueue(ImageTask task) {
        //判断一下 pending中 有没有target 一致的 task_id
        for (ImageTask t : pending) {
            // A match means the same view and cache key, so a view requested twice keeps only the
            // first waiting task.
            if (t.isSameTarget(task)) {
                return;
            }
        }
        pending.add(task);
    }

    /**
     * 找下一个合格的ImageTask
     */
    public ImageTask pollNext(int type) {
        ImageTask result = null;
        if (running.size() >= getMaxConcurrent()) {
            return result;
        }
        if (pending.size() == 0) {
            return result;
        }
        // With nothing running there is no url clash, so the head is taken without the validity
        // check used below.
        if (running.size() == 0) {
            return pending.removeFirst();
        }
        //里面用两个迭代器  因为需要Remove
        Iterator<ImageTask> iterator = pending.iterator();
        while (iterator.hasNext()) {
            ImageTask task = iterator.next();
            // Stale pending tasks are discarded during the scan, not just skipped.
            if (!task.isTargetValid(type)) {
                iterator.remove();
                continue;
            }
            Iterator<ImageTask> it = running.iterator();
            boolean sameUrlRunning = false;
            while (it.hasNext()) {
                ImageTask runningTask = it.next();
                if (TextUtils.equals(runningTask.url, task.url)) {
                    sameUrlRunning = true;
                    break;
                }
            }
            // The first valid task whose url is not running wins. With url A running and pending
            // [A, B], B is returned and A keeps waiting.
            if (!sameUrlRunning) {
                //丢给下载队列
                result = task;
                iterator.remove();
                return result;
            }
        }
        return result;
    }

    public void cancelByToken(Object token) {
        Iterator<ImageTask> iterator = this.pending.iterator();
        while (iterator.hasNext()) {
            ImageTask task = iterator.next();
            // Cancelled pending tasks are removed. Running ones stay, so their callbacks still
            // free the slot, but with a null target their results are never delivered.
            if (task.token == token) {
                task.token = null;
                task.target = null;
                iterator.remove();
            }
        }

        for (ImageTask task : this.running) {
            if (task.token == token) {
                task.token = null;
                task.target = null;
            }
        }
    }

}
