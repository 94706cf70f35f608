// Stand-in for the device SDK's shared schedulers.
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadEnv {
    private static final ExecutorService IO = Executors.newCachedThreadPool(new CustomThreadFactory("ty-io", Thread.NORM_PRIORITY));

    public static Scheduler io() { return IO::execute; }
}
