// Stand-in for the device SDK's task pool: one cached thread pool.
package com.tuya.smart.android.common.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TuyaExecutor {
    private static final TuyaExecutor INSTANCE = new TuyaExecutor();
    private final ExecutorService pool = Executors.newCachedThreadPool();

    public static TuyaExecutor getInstance() { return INSTANCE; }

    public void submitCallerRunsPolicy(Runnable task) {
        try {
            pool.execute(task);
        } catch (java.util.concurrent.RejectedExecutionException e) {
            task.run();
        }
    }
}
