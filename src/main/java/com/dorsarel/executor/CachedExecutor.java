/*
 * Provides one shared, lazily created pool with no core threads. Each task is handed straight to a
 * thread through a SynchronousQueue, so the pool grows without bound under load, and threads idle
 * for 60 seconds exit.
 */
package com.dorsarel.executor;

import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class CachedExecutor extends ThreadPoolExecutor {


    public CachedExecutor() {
        super(0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS,
                new SynchronousQueue<>());
    }

    public static volatile CachedExecutor instance;


    public static CachedExecutor getInstance() {
        if (instance == null) {
            synchronized (CachedExecutor.class) {
                if (instance == null) {
                    instance = new CachedExecutor();
                }
            }
        }
        return instance;
    }
}
