// Stand-in for the robot SDK's background request of a screen: the task manager runs it and its result reaches the callback on the main thread.
package com.dorsarel.request;

import android.os.Handler;
import android.os.Looper;

import callback.Callback;

/**
 * One background request of a screen: the api call sets its action, the task manager runs it,
 * and the result reaches the callback on the main thread through {@link #deliver}. The name is
 * shown in the log.
 */
public class Task<T> implements Runnable {

    public String name;
    public final Object owner;
    public final Callback<T> callback;
    public Runnable action;

    public Task(Object owner, Callback<T> callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (action != null) {
            action.run();
        }
    }

    public void deliver(int rspCode, String msg, T data) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.call(rspCode, msg, data));
        }
    }
}
