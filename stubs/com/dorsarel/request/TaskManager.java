// Stand-in for the robot SDK's task manager: creates a screen's tasks and runs them on the SDK's TaskExecutor pool.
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
