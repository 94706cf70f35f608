package com.dorsarel.request;

import com.dorsarel.api.TaskExecutor;

import callback.Callback;

/**
 * Creates the tasks of one screen and runs them on the shared {@link TaskExecutor} pool.
 */
public class TaskManager {

    public <T> Task<T> createTask(Object owner, Callback<T> callback) {
        return new Task<>(owner, callback);
    }

    public void execute(Task<?> task) {
        TaskExecutor.getInstance().getExecutor().execute(task);
    }
}
