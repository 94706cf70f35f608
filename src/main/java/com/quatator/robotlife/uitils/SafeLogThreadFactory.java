/*
 * Creates threads for an executor by passing each runnable it is given to
 * SafeLogFileEngine.newDaemonThread and returning that thread.
 */
package com.quatator.robotlife.uitils;

public final class SafeLogThreadFactory implements java.util.concurrent.ThreadFactory {
    public SafeLogThreadFactory() {}

    public SafeLogThreadFactory(int ignored) {}

    @Override // java.util.concurrent.ThreadFactory
    public final Thread newThread(Runnable runnable) {
        return SafeLogFileEngine.newDaemonThread(runnable);
    }
}
