// Stand-in for the device SDK's named thread factory.
package com.tuya.smart.asynclib.schedulers;

import java.util.concurrent.ThreadFactory;

public class CustomThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;

    public CustomThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, name);
        thread.setPriority(priority);
        return thread;
    }
}
