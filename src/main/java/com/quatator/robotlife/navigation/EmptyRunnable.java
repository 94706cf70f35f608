/*
 * No-op Runnable; the int constructor ignores its argument and behaves like the no-arg one.
 */
package com.quatator.robotlife.navigation;

/**
 * 一个不执行任何操作的 Runnable，用于 {@link BackNavigation#consume}。
 */
public final class EmptyRunnable implements Runnable {
    public EmptyRunnable() {
    }

    @Override
    public void run() {
    }

    public EmptyRunnable(int i) {
    }
}
