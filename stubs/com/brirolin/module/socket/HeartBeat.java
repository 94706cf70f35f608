// Stand-in for the IoT SDK's socket heartbeat: calls its listener every interval on the main looper.
package com.brirolin.module.socket;

import android.os.Handler;
import android.os.Looper;

public class HeartBeat {
    public interface HeartBeatListener {
        void onHeartBeat();
    }

    /** Milliseconds between beats; the connection sets it from the server's ping interval. */
    public long interval = 30000;
    private final HeartBeatListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean running;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            listener.onHeartBeat();
            handler.postDelayed(this, interval);
        }
    };

    public HeartBeat(HeartBeatListener listener) { this.listener = listener; }

    public void start() {
        if (running) return;
        running = true;
        handler.postDelayed(tick, interval);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(tick);
    }
}
