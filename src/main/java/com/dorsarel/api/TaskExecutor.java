/*
 * Lazily created singleton that hands out one shared ThreadPoolExecutor, created on the first
 * getExecutor() call.
 */
package com.dorsarel.api;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {
    public static volatile TaskExecutor instance = null;
    public ThreadPoolExecutor executor;

    public static TaskExecutor getInstance() {
        if (instance == null) {
            synchronized (TaskExecutor.class) {
                if (instance == null) {
                    instance = new TaskExecutor();
                }
            }
        }
        return instance;
    }

    @NonNull
    public ThreadPoolExecutor getExecutor() {
        if (executor == null) {
            // With a core size of 0, a maximum of 1 and an unbounded queue, at most one worker
            // thread runs. Tasks therefore execute one at a time in submission order, and the idle
            // worker exits after 60 seconds.
            executor = new ThreadPoolExecutor(
                    0,
                    1,
                    60L,
                    TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>());
        }
        return executor;
    }
}
