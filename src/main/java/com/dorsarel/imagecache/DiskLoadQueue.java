/*
 * Turns cached download bytes into MapBean results one task at a time, because MAX_CONCURRENT is
 * 1. submit enqueues a task whose cache tag still matches and calls startDiskLoad. startDiskLoad
 * polls the next task, marks it running and passes its bytes to DeviceController, whose callback
 * leads to onLoaded and then finishLoad. finishLoad stores and delivers the result, serves pending
 * tasks for the same url, frees the slot and starts the next task.
 */
package com.dorsarel.imagecache;

import android.text.TextUtils;

import com.dorsarel.datapoint.DeviceController;
import com.dorsarel.model2.MapBean;

import java.util.Iterator;

//数据解码 队列  从byte转换为 Bitmap队列
public class DiskLoadQueue extends TaskQueue {
    public static final int MAX_CONCURRENT = 1;
    public volatile static DiskLoadQueue instance;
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

    public DiskLoadQueue() {
    }

    @Override
    public int getMaxConcurrent() {
        return MAX_CONCURRENT;
    }

    /**
     * 开始解码
     */
    public final void startDiskLoad() {
        ImageTask task = pollNext(Target.TYPE_CACHE);
        if (task == null) {
            return;
        }

        running.add(task);

        byte[] bytes = task.getDiskBytes();
        // With no bytes in memory for this url, the task finishes at once with a null result, so
        // the slot is freed and the queue keeps moving.
        if (bytes == null) {
            finishLoad(task,null);
        }else{
            DeviceController.getInstance().queryDataPoint(bytes, (code, msg, map) -> onLoaded(task, code, msg, map));
        }

    }


    public final void onLoaded(ImageTask task, int code, String msg, MapBean map){
            finishLoad(task,map);
    }

    public final void finishLoad(ImageTask task,MapBean map){
        task.storeBitmap(map);
        task.deliverBitmap(map, false);
        // A non-null result is shared with pending tasks for the same url. Each one is removed,
        // and receives the result only when it is not the same view and cache key as the finished
        // task, which was already delivered.
        if (map!=null && pending.size() != 0) {
            Iterator<ImageTask> iterator = pending.iterator();
            while (iterator.hasNext()) {
                ImageTask task0 = iterator.next();
                if (TextUtils.equals(task.url, task0.url)) {
                    //如果是同一个列表页的 就没必要执行
                    boolean result = task0.isSameTarget(task);
                    if (!result) {
                        task0.deliverBitmap(map, false);
                    }
                    iterator.remove();
                }
            }
        }
        running.remove(task);
        startDiskLoad();
    }

    public void submit(ImageTask task) {
        if (!task.isTargetValid(Target.TYPE_CACHE)) {
            return;
        }
        enqueue(task);
        startDiskLoad();
    }
}
