/*
 * Downloads image bytes over HTTP with at most two tasks running, then hands them to DiskLoadQueue
 * for decoding. startDownload polls a task, marks it running and runs a Downloader on the shared
 * executor. The Downloader posts its outcome through the main-looper handler, so the callback in
 * startDownload runs there. On success the bytes are stored in memory, and the task plus every
 * pending task for the same url goes to DiskLoadQueue. On every outcome the task leaves running
 * and the next download starts.
 */
package com.dorsarel.imagecache;

import android.os.Handler;
import android.text.TextUtils;

import com.dorsarel.lib.common.callback.ResultCallback;
import com.dorsarel.log.Logger2;
import com.dorsarel.service.CommonUtils2;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

public class DownloadQueue extends TaskQueue {
    //文件下载的并发
    public static final int MAX_CONCURRENT = 2;
    public volatile static DownloadQueue instance;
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

    public DownloadQueue() {
    }

    @Override
    public int getMaxConcurrent() {
        return MAX_CONCURRENT;
    }

    /**
     * 开始下载
     */
    public final void startDownload() {
        // pollNext gives null when both slots are busy, nothing is pending, or no pending task is
        // usable yet.
        ImageTask task = pollNext(Target.TYPE_NET);
        if (task == null) {
            return;
        }
        //内存中有数据就不再创建下载到线程中 这块先不做处理
        running.add(task);
        //开始下载
        Downloader downloader = new Downloader(mainHandler, task, (code, msg, result1) -> {
            // A null result covers cancelled tasks, exceptions and non-200 replies. The slot is
            // freed and the next task is tried, with nothing stored or submitted.
            if (result1 == null) {
                running.remove(task);
                //开始下一个
                startDownload();
                return;
            }
            //下载成功  存内存
            task.storeBytes(result1);
            Logger2.logObjects("downloadSuccess:", task.url);

            //进行解码工作
            DiskLoadQueue.getInstance().submit(task);

            //检查自己这一批的其他人
            if (pending.size() != 0) {

                // Pending tasks for the same url reuse the bytes just stored instead of
                // downloading again. Removing them here keeps pollNext from ever starting them.
                Iterator<ImageTask> iterator = pending.iterator();
                while (iterator.hasNext()) {
                    ImageTask task0 = iterator.next();
                    if (TextUtils.equals(task.url, task0.url)) {
                        DiskLoadQueue.getInstance().submit(task0);
                        iterator.remove();
                    }
                }
            }

            running.remove(task);
            //开始下一个
            startDownload();
        });
        executor.execute(downloader);
    }

    /**
     * Runs on an executor thread and reports only through postResult.
     */
    public static class Downloader implements Runnable {
        public Handler handler;
        public ImageTask task;
        public ResultCallback<byte[]> callback;

        public Downloader(Handler handler, ImageTask task, ResultCallback<byte[]> callback) {
            this.handler = handler;
            this.task = task;
            this.callback = callback;
        }

        @Override
        public void run() {
            //看看标记有没有变
            if (!task.isTargetValid(Target.TYPE_NET)) {
                postResult(-1, "标记已改变，取消下载", null);
                return;
            }

            //看看有没有内存
            byte[] memoryBytes = task.getDiskBytes();
            // Bytes already in memory for this url count as a success with no network access.
            if (memoryBytes != null) {
                postResult(0, "档案已存在，无需下载", memoryBytes);
                return;
            }

            byte[] res = null;
            String surl = task.url;
            Logger2.logInfo("下载地图 :" + surl);
            HttpURLConnection conn = null;
            String msg = null;
            try {
                URL url = new URL(surl);
                conn = (HttpURLConnection) url.openConnection();
                conn.setUseCaches(false);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setConnectTimeout(5000);
                conn.setReadTimeout(5000);
                conn.connect();
                int statusCode = conn.getResponseCode();
                if (statusCode == 200) {
                    InputStream is = conn.getInputStream();
                    res = CommonUtils2.readStreamToBytes(is, 40 * 1024);
                    Logger2.logObjects("res:", res == null ? null : res.length);
                } else {
                    //打印失败日志
                    Logger2.logDebug("statusCode:" + statusCode
                            + ", surl:" + surl);
                    InputStream is = conn.getErrorStream();
                    String error = CommonUtils2.readStreamAsString(is);
                    msg = error;
                    Logger2.logDebug(error);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The code is 0 only when a body was read. Non-200 statuses and exceptions give -1,
            // and msg holds the error body when one was read.
            int code = -1;
            if (res != null) {
                code = 0;
            }
            postResult(code, msg, res);
        }

        public void postResult(int code, String msg, byte[] result) {
            // The callback runs on the handler's looper rather than the executor thread, so
            // DownloadQueue's lists are changed from the thread mainHandler belongs to.
            handler.post(() -> {
                callback.callback(code, msg, result);
            });
        }
    }

}
