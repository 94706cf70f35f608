// Stand-in for the device SDK's background executor: one single-thread executor for tagged tasks.
package com.tuya.smart.framework.pipeline;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SmartExecutor {
    private static final SmartExecutor INSTANCE = new SmartExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public abstract static class TaggedRunnable implements Runnable {
        public final String tag;

        public TaggedRunnable(String tag) { this.tag = tag; }
    }

    public static SmartExecutor getInstance() { return INSTANCE; }

    public void postTask(TaggedRunnable task) { executor.execute(task); }
}
