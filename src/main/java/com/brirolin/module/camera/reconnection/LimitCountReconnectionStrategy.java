/*
 * Decides whether a dropped connection should be retried by counting attempts against a ceiling,
 * and reports each decision to an optional callback. Each shouldReconnect call raises retryCount
 * and allows a retry only while the count stays below maxRetryCount. reset and destroy set the
 * count back to zero, and disabling makes every call refuse.
 */
package com.brirolin.module.camera.reconnection;

/**
 * Reconnection strategy with limited retry count.
 * Stops retrying after reaching max retry count.
 */
public class LimitCountReconnectionStrategy implements ReconnectionStrategy {

    public Callback callback;
    public int retryDelay = 3000;
    public int maxRetryCount = 10;
    public int retryCount = 0;
    public boolean enabled = true;

    @Override
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public Callback callback() {
        return callback;
    }

    public void setConnectRetryDelay(int delay) {
        this.retryDelay = delay;
    }

    public void setConnectRetryMaxCount(int maxCount) {
        this.maxRetryCount = maxCount;
    }

    @Override
    public long delay() {
        return retryDelay;
    }

    @Override
    public void setEnable(boolean enable) {
        this.enabled = enable;
    }

    @Override
    public boolean shouldReconnect() {
        // A disabled strategy refuses without touching retryCount, but still signals
        // onNoMoreRetry.
        if (!enabled) {
            if (callback != null) {
                callback.onNoMoreRetry();
            }
            return false;
        }

        retryCount++;
        // With the default ceiling of 10, calls one through nine return true and the tenth returns
        // false, so nine retries are granted before a reset. Later calls keep counting up and stay
        // false.
        boolean shouldRetry = retryCount < maxRetryCount;
        
        if (callback != null) {
            if (shouldRetry) {
                callback.onRetry();
            } else {
                callback.onNoMoreRetry();
            }
        }
        
        return shouldRetry;
    }

    @Override
    public void reset() {
        this.retryCount = 0;
    }

    @Override
    public void destroy() {
        reset();
    }
}
