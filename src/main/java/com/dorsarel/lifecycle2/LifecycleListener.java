/*
 * Only onDestroy must be implemented, while resume and pause default to doing nothing.
 */
package com.dorsarel.lifecycle2;

/**
 * 生命周期监听器
 */
public interface LifecycleListener {

    default void onResume() {

    }

    default void onPause() {

    }

    void onDestroy();
}
