/*
 * Single-threaded background executor shared process-wide. With zero core threads and an unbounded
 * queue, tasks run one at a time in submission order, and the lone worker exits after 60 seconds
 * idle.
 */
package com.dorsarel.ble;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class WorkerPool extends ThreadPoolExecutor {
    public static volatile WorkerPool instance;

    public WorkerPool() {
        super(0, 1, 60L, TimeUnit.SECONDS, new LinkedBlockingDeque<>());
    }

    public static WorkerPool getInstance() {
        if (instance == null) {
            synchronized (WorkerPool.class) {
                if (instance == null) {
                    instance = new WorkerPool();
                }
            }
        }
        return instance;
    }
}
