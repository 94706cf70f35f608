/*
 * Hands data from WebRTC callbacks to blocking readers. It keeps one queue for command bytes, one
 * for connect-status codes and one frame queue per media channel, created when that channel first
 * reports. Producers add without blocking; readers poll with timeouts and get null or -1 when
 * nothing arrives in time. Sending is passed on to the Peer, with commands split into slices.
 */
package com.brirolin.module.camera.webrtc;

import java.util.HashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class WebrtcBuffer {

    public final LinkedBlockingQueue<byte[]> cmdQueue = new LinkedBlockingQueue<>();
    public final LinkedBlockingQueue<Integer> statusQueue = new LinkedBlockingQueue<>();

    /**
     * A plain HashMap guarded by synchronized on itself; the queues in it are thread-safe, so
     * polling happens outside the lock.
     */
    public final HashMap<Integer, LinkedBlockingQueue<byte[]>> frameQueues = new HashMap<>();

    public void clear() {
        statusQueue.clear();
        cmdQueue.clear();

        synchronized (frameQueues) {
            try {
                // Each queue is emptied before the map is cleared, so a reader still holding a
                // queue reference sees it empty.
                frameQueues.forEach((channel, queue) -> queue.clear());
            } catch (Exception ignored) {

            }
            frameQueues.clear();
        }
    }

    /**
     * Returns the next status, or -1 if none arrives within the wait or the thread is interrupted.
     */
    public int getRtcStatus(long time) {
        int status = -1;
        try {
            Integer s = statusQueue.poll(time, TimeUnit.MILLISECONDS);
            if (s != null) {
                status = s;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return status;
    }

    public byte[] readCmd(int timeoutMs) {
        byte[] bytes = null;
        try {
            bytes = cmdQueue.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public byte[] readFrameData(int channelIndex, int timeoutMs) {
        LinkedBlockingQueue<byte[]> frames;
        synchronized (frameQueues) {
            frames = frameQueues.get(channelIndex);
        }
        // Returns at once, without waiting, for a channel that has never reported a frame.
        if (frames == null) {
            return null;
        }
        byte[] bytes = null;
        try {
            bytes = frames.poll(timeoutMs, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return bytes;
    }

    public void revAVFrame(int channelIndex, byte[] bytes) {
        LinkedBlockingQueue<byte[]> frames;
        synchronized (frameQueues) {
            frames = frameQueues.get(channelIndex);
            // The queue is created even for a null frame, so a null call still registers the
            // channel.
            if (frames == null) {
                frames = new LinkedBlockingQueue<>();
                frameQueues.put(channelIndex, frames);
            }
        }

        if (bytes == null) {
            return;
        }

        frames.add(bytes);

    }


    public void revCmdData(byte[] bytes) {
        if (bytes == null) {
            return;
        }
        cmdQueue.add(bytes);

    }

    public int sendAudio(Peer peerSession, byte[] data) {
        if (peerSession == null) {
            return -1;
        }
        return peerSession.sendAudio(data);
    }

    // sends the command in slices of 10240 bytes, stopping at the first failure
    public int sendCmd(Peer peerSession, byte[] data) {
        if (peerSession == null || data == null) {
            return -1;
        }

        int total = data.length;

        int result = 0;
        // For example, 25000 bytes make 3 slices of 10240, 10240 and 4520 bytes; an empty array
        // makes none and returns 0.
        int sliceCount = (int) Math.ceil(total / (double) 10240);

        for (int i= 0 ; i < sliceCount ; i++) {
            int start = i * 10240;
            int end = Math.min(start + 10240, total);
            byte[] temp = new byte[end - start];
            System.arraycopy(data, start, temp, 0, temp.length);
            result = peerSession.sendCmd(temp);
            // A non-zero result from the peer ends the loop and is returned, so later slices are
            // not sent.
            if (result != 0) {
                break;
            }
        }
        return result;
    }

    /**
     * Feeds getRtcStatus; statuses are read in the order they were added.
     */
    public void updateStatus(int status) {
        statusQueue.add(status);
    }
}
