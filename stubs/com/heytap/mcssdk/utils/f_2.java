// Stands in for a shrunk task runner of the OPPO push SDK (com.heytap.mcssdk), which no registry serves.
package com.heytap.mcssdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs tasks one after another on a background thread. */
public final class f_2 {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "mcssdk-task");
        t.setDaemon(true);
        return t;
    });

    private f_2() {
    }

    public static void a(Runnable task) {
        EXECUTOR.execute(task);
    }
}
