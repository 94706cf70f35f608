// Stand-in for the camera SDK's unlimited reconnection policy: always retries after a fixed delay.
package com.brirolin.module.camera.reconnection;

public class NoLimitReconnectionStrategy implements ReconnectionStrategy {
    private Callback callback;
    private boolean enabled = true;
    private int retryCount;

    @Override public void setCallback(Callback callback) { this.callback = callback; }
    @Override public Callback callback() { return callback; }
    @Override public long delay() { return 3000; }
    @Override public void setEnable(boolean enable) { enabled = enable; }

    @Override
    public boolean shouldReconnect() {
        if (!enabled) return false;
        retryCount++;
        if (callback != null) callback.onRetry();
        return true;
    }

    @Override public void reset() { retryCount = 0; }
    @Override public void destroy() { callback = null; }
}
