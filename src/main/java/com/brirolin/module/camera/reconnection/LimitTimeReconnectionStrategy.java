/*
 * Allows reconnection attempts until a fixed time window, counted from the first attempt, runs
 * out. The first allowed shouldReconnect call posts a timeout on a main-looper Handler. Once the
 * timeout fires, retryAllowed turns false and every later call refuses until reset clears the flag
 * and cancels pending posts. Disabling also cancels the timer but leaves retryAllowed as it is.
 */
package com.brirolin.module.camera.reconnection;

import android.os.Handler;
import android.os.Looper;

/**
 * Reconnection strategy with timeout.
 * Stops retrying after timeout duration elapsed from first attempt.
 */
public class LimitTimeReconnectionStrategy implements ReconnectionStrategy {

    public final long timeoutMillis;
    public Callback callback;
    public final Handler handler;
    public boolean timerScheduled = false;
    public boolean retryAllowed = true;
    public boolean enabled = true;

    public LimitTimeReconnectionStrategy() {
        this(30000L); // 30 seconds default
    }

    public LimitTimeReconnectionStrategy(long timeoutMillis) {
        // A zero or negative timeout falls back to 30000 ms, the same value the no-argument
        // constructor passes.
        this.timeoutMillis = timeoutMillis > 0 ? timeoutMillis : 30000L;
        this.handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Callback callback() {
        return callback;
    }

    @Override
    public long delay() {
        // The retry delay is fixed at 2000 ms, independent of timeoutMillis.
        return 2000L;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enabled = enable;
        if (!enable) {
            handler.removeCallbacksAndMessages(null);
            timerScheduled = false;
        }
    }

    @Override
    public boolean shouldReconnect() {
        if (!enabled) {
            return false;
        }
        
        if (!retryAllowed) {
            return false;
        }

        if (callback != null) {
            callback.onRetry();
        }

        // Only the first allowed call starts the timer. Later calls leave it running, so each
        // retry does not extend the window.
        if (!timerScheduled) {
            timerScheduled = true;
            // removeCallbacksAndMessages(null) clears every pending post on this handler, so only
            // one timeout is outstanding.
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(this::onTimeout, timeoutMillis);
        }

        return true;
    }

    /**
     * Ends the window. Clearing timerScheduled lets the next allowed call after reset schedule a
     * fresh timeout.
     */
    private void onTimeout() {
        retryAllowed = false;
        timerScheduled = false;
        if (callback != null) {
            callback.onNoMoreRetry();
        }
    }

    @Override
    public void reset() {
        this.retryAllowed = true;
        this.timerScheduled = false;
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void destroy() {
        reset();
    }
}
