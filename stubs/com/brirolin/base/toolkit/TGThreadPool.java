// Stand-in for the IoT SDK's thread pool helper: a cached pool plus the main looper.
package com.brirolin.base.toolkit;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class TGThreadPool {
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor();
    private static Handler mainHandler;

    private TGThreadPool() {}

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        return mainHandler;
    }

    public static void execute(Runnable r) { POOL.execute(r); }

    public static void executeDelay(Runnable r, long delayMs) { SCHEDULER.schedule(() -> POOL.execute(r), delayMs, TimeUnit.MILLISECONDS); }

    public static void executeOnUiThread(Runnable r) { getMainHandler().post(r); }

    public static void executeOnUiThreadDelayed(Runnable r, long delayMs) { getMainHandler().postDelayed(r, delayMs); }
}
