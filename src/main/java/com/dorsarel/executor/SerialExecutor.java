/*
 * Provides one shared, lazily created pool capped at one thread with an unbounded deque, so tasks
 * run one at a time in submission order. The thread exits after 60 idle seconds and is recreated
 * for the next task.
 */
package com.dorsarel.executor;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SerialExecutor extends ThreadPoolExecutor {


    public SerialExecutor() {
        super(0, 1, 60L, TimeUnit.SECONDS,
                new LinkedBlockingDeque<>());
    }

    public static volatile SerialExecutor instance;


    public static SerialExecutor getInstance() {
        if (instance == null) {
            synchronized (SerialExecutor.class) {
                if (instance == null) {
                    instance = new SerialExecutor();
                }
            }
        }
        return instance;
    }
}
