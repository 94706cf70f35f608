// Stand-in for the media SDK's cloud file decoder: the cloud file format is not available here, each file it is handed is reported as a decode error.
package com.tg.data.media;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class CloudDecodeThread implements Runnable {
    private final LinkedBlockingQueue<byte[]> queue = new LinkedBlockingQueue<>();
    private OnCloudDecodeListener listener;
    private OnCloudDecodeEmptyListener emptyListener;
    private String desKey;
    private volatile boolean running;

    public void setListener(OnCloudDecodeListener l) { listener = l; }
    public void setEmptyListener(OnCloudDecodeEmptyListener l) { emptyListener = l; }
    public void setDesKey(String key) { desKey = key; }
    public String getDesKey() { return desKey; }
    public void addData(byte[] data) { if (data != null) queue.offer(data); }
    public void clearData() { queue.clear(); }
    public void resume() { running = true; }
    public void stop() { running = false; }
    /** Setting it stops the loop and drops what is queued. */
    public void setForceStopped(boolean stop) { if (stop) { running = false; queue.clear(); } }
    public boolean getForceStopped() { return !running; }

    @Override
    public void run() {
        while (running) {
            try {
                byte[] file = queue.poll(200, TimeUnit.MILLISECONDS);
                if (file == null) {
                    if (emptyListener != null) emptyListener.onEmpty();
                    continue;
                }
                if (listener != null) {
                    listener.onCloudDecodeFileStart();
                    listener.onCloudDecodeFileError();
                }
            } catch (InterruptedException e) {
                return;
            }
        }
    }
}
