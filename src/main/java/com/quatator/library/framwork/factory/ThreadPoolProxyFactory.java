package com.quatator.library.framwork.factory;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Hands out the shared pool for background work such as decoding map frames.
 */
public final class ThreadPoolProxyFactory {

    public static volatile ThreadPoolProxy normalThreadPoolProxy;

    public static ThreadPoolProxy createNormalThreadPoolProxy() {
        if (normalThreadPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (normalThreadPoolProxy == null) {
                    normalThreadPoolProxy = new ThreadPoolProxy(5, 5, 3000);
                }
            }
        }
        return normalThreadPoolProxy;
    }

    /**
     * A pool created on first use. remove() drops a task that has not started yet.
     */
    public static class ThreadPoolProxy {
        public ThreadPoolExecutor executor;
        public final int corePoolSize;
        public final int maximumPoolSize;
        public final long keepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public synchronized ThreadPoolExecutor getExecutor() {
            if (executor == null || executor.isShutdown()) {
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
            }
            return executor;
        }

        public void execute(Runnable task) {
            if (task != null) {
                getExecutor().execute(task);
            }
        }

        public void remove(Runnable task) {
            if (task != null) {
                getExecutor().remove(task);
            }
        }
    }
}
