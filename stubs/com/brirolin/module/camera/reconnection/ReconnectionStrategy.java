// Stand-in for the camera SDK's reconnection policy contract.
package com.brirolin.module.camera.reconnection;

public interface ReconnectionStrategy {
    interface Callback {
        void onRetry();

        void onNoMoreRetry();
    }

    void setCallback(Callback callback);

    Callback callback();

    long delay();

    void setEnable(boolean enable);

    boolean shouldReconnect();

    void reset();

    void destroy();
}
